/*
 * Describes a telemetry packet as read-only values added on top of Packet.
 */
package com.estimote.internal_plugins_api.scanning_stack

interface EddystoneTlm : Packet {
    val uptimeMillis: Long
    val batteryVoltage: Int
    val temperature: Double
    val packetCounter: Long

}
