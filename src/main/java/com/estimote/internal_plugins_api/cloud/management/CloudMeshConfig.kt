package com.estimote.internal_plugins_api.cloud.management

/**
 * One mesh as the cloud lists it: its id, current settings version and the ids of its devices.
 */
internal data class CloudMeshConfig(
        val meshId: Long,
        val settingsVersion: Long,
        val deviceIds: List<String>
)
