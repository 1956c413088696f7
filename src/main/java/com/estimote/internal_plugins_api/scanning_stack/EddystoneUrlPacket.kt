/*
 * Immutable URL packet; equality requires url, address, rssi and timestamp to match.
 */
package com.estimote.internal_plugins_api.scanning_stack

data class EddystoneUrlPacket(
    override val url: String,
    override val macAddress: MacAddress,
    override val rssi: Int,
    override val timestamp: Long
) : EddystoneUrl {
}
