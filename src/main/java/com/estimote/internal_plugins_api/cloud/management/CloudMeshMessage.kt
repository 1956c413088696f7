package com.estimote.internal_plugins_api.cloud.management

/**
 * A mesh's pending message buffer. The ByteArray makes equals and hashCode compare data by
 * reference.
 */
internal data class CloudMeshMessage(
        val meshId: Long,
        val data: ByteArray,
        val settingsVersion: Long
)
