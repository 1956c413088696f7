/*
 * Describes a packet identified by a namespace string and an instance string.
 */
package com.estimote.internal_plugins_api.scanning_stack

interface EddystoneUid : Packet {
    val namespace: String
    val instance: String
}
