/*
 * Adds iBeacon identity and power fields on top of Packet.
 */
package com.estimote.internal_plugins_api.scanning_stack

import java.util.UUID

interface IBeacon: Packet {
    val proximityUUID: UUID
    val major: Int
    val minor: Int
    val measuredPower: Int
}
