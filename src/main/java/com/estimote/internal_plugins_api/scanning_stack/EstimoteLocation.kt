/*
 * Describes a location packet with a device id and three integer settings.
 */
package com.estimote.internal_plugins_api.scanning_stack

interface EstimoteLocation : Packet {
    val deviceId: String
    val channel: Int
    val protocolVersion: Int
    val measuredPower: Int
}
