package com.estimote.internal_plugins_api.cloud.management

/**
 * The decoded body of GET v3/mesh/{mesh_id}/message_buffer (see CloudMessageDeserializer).
 */
internal data class CloudMeshMessageBody(
        val messageBuffer: ByteArray,
        val settingsVersion: Long
)
