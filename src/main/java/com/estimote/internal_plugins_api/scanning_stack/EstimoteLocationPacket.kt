/*
 * Immutable location packet; as a data class it supplies equals, hashCode and copy over all seven
 * constructor fields.
 */
package com.estimote.internal_plugins_api.scanning_stack

data class EstimoteLocationPacket(
    override val deviceId: String,
    override val channel: Int,
    override val protocolVersion: Int,
    override val measuredPower: Int,
    override val macAddress: MacAddress,
    override val rssi: Int,
    override val timestamp: Long
) : EstimoteLocation {

}
