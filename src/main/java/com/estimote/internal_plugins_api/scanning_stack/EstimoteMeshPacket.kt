/*
 * Holds the data from one received mesh packet as an immutable value, typed through the
 * EstimoteMesh interface it implements.
 */
package com.estimote.internal_plugins_api.scanning_stack

/**
 * As a data class, two packets with equal fields compare equal, including rssi and timestamp.
 */
data class EstimoteMeshPacket(override val deviceId: String,
                              override val meshReportHash: Int,
                              override val meshId: Int,
                              override val settingsVersion: Int,
                              override val appVersion: String,
                              override val bootloaderVersion: String,
                              override val macAddress: MacAddress,
                              override val rssi: Int,
                              override val timestamp: Long) : EstimoteMesh
