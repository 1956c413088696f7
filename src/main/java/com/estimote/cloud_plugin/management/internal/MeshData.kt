/*
 * Gson reads and writes settingsVersion under the key "settings_version".
 */
package com.estimote.cloud_plugin.management.internal

import com.google.gson.annotations.SerializedName

data class MeshData(
        @SerializedName("settings_version")
        val settingsVersion: Long
)
