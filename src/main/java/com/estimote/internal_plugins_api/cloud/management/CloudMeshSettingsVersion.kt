/*
 * Holds the single settings version number read from a cloud response.
 */
package com.estimote.internal_plugins_api.cloud.management

internal data class CloudMeshSettingsVersion(
        val settingsVersion: Long
)
