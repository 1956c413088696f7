/*
 * Immutable UID packet whose data-class equality compares all five fields, so differing rssi or
 * timestamp breaks equality.
 */
package com.estimote.internal_plugins_api.scanning_stack

data class EddystoneUidPacket(
    override val namespace: String,
    override val instance: String,
    override val macAddress: MacAddress,
    override val rssi: Int,
    override val timestamp: Long
) : EddystoneUid
