/*
 * Wraps a device's string id so cloud calls take a typed argument.
 */
package com.estimote.internal_plugins_api.cloud.management

internal data class CloudDeviceId(
        val id: String
)
