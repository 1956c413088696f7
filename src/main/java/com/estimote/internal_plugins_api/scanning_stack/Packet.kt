/*
 * Base fields that IBeacon builds on: sender address, rssi and timestamp.
 */
package com.estimote.internal_plugins_api.scanning_stack

interface Packet {
    val macAddress: MacAddress
    val rssi: Int
    val timestamp: Long
}
