/*
 * Immutable connectivity packet; positional construction must follow this order, with the device
 * fields first and the Packet fields last, and equality compares every field.
 */
package com.estimote.internal_plugins_api.scanning_stack

data class EstimoteConnectivityPacket(
    override val deviceId: String,
    override val bootloaderVersion: String,
    override val appVersion: String,
    override val shakeToConnect: Boolean,
    override val nearToConnect: Boolean,
    override val macAddress: MacAddress,
    override val rssi: Int,
    override val timestamp: Long
) : EstimoteConnectivity
