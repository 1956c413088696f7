package com.estimote.cloud_plugin.management.internal

/**
 * Body of POST /v3/devices/{id}:
 * {"identifier":"<device id>","settings":{"advertisers":{"mesh":[{"settings_version":<n>}]}}}
 */
internal data class MeshSettingsVersionUpdate(
        val identifier: String,
        val settings: MeshSettings
)
