/*
 * Immutable value implementing IBeacon. It pairs the beacon's UUID, major, minor and measured
 * power with the sender address, rssi and timestamp from Packet.
 */
package com.estimote.internal_plugins_api.scanning_stack

import java.util.UUID

data class IBeaconPacket(override val proximityUUID: UUID,
                         override val major: Int,
                         override val minor: Int,
                         override val macAddress: MacAddress,
                         override val measuredPower: Int,
                         override val rssi: Int,
                         override val timestamp: Long) : IBeacon
