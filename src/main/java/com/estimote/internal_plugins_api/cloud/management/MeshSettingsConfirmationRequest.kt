package com.estimote.internal_plugins_api.cloud.management

import com.google.gson.annotations.SerializedName

/**
 * Tells the cloud that a device of a mesh now runs the given settings version.
 */
internal data class MeshSettingsConfirmationRequest(
        @SerializedName("device")
        val deviceId: String,
        @SerializedName("mesh_id")
        val meshId: Long,
        @SerializedName("settings_version")
        val settingsVersion: Long
)
