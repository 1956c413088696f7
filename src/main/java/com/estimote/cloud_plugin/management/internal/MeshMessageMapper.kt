/*
 * Attaches one fixed mesh id to each decoded message buffer, as an RxJava map function.
 */
package com.estimote.cloud_plugin.management.internal

import com.estimote.cloud_plugin.management.internal.dagger.model.MeshId
import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessage
import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessageBody
import io.reactivex.functions.Function

internal class MeshMessageMapper(private val meshId: MeshId) : Function<CloudMeshMessageBody, CloudMeshMessage> {

    /**
     * meshId!! throws NullPointerException for MeshId(null), so only ids that are set may be
     * mapped.
     */
    override fun apply(body: CloudMeshMessageBody): CloudMeshMessage =
            CloudMeshMessage(meshId.meshId!!, body.messageBuffer, body.settingsVersion)
}
