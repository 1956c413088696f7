/*
 * Packet with a device id, two version strings and two connect-mode flags.
 */
package com.estimote.internal_plugins_api.scanning_stack

interface EstimoteConnectivity : Packet {
    val deviceId: String
    val bootloaderVersion: String
    val appVersion: String
    val shakeToConnect: Boolean
    val nearToConnect: Boolean

}
