/*
 * Mesh packet with a device id, two version strings and three integer values.
 */
package com.estimote.internal_plugins_api.scanning_stack

interface EstimoteMesh : Packet {
    val deviceId: String
    val bootloaderVersion: String
    val appVersion: String
    val meshId: Int
    val meshReportHash: Int
    val settingsVersion: Int
}
