/*
 * Stand-in for the beacon vendor's core SDK: an Eddystone-URL frame seen in a scan.
 */
package com.estimote.coresdk.recognition.packets;

public class Eddystone {
    /** The full URL the frame advertises, its scheme prefix and expansion codes expanded. */
    public final String url;

    public Eddystone(String url) {
        this.url = url;
    }
}
