/*
 * Describes a packet whose only added content is a URL string.
 */
package com.estimote.internal_plugins_api.scanning_stack

interface EddystoneUrl : Packet {
    val url: String
}
