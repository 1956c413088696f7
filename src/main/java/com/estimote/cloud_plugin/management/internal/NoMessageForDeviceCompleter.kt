package com.estimote.cloud_plugin.management.internal

import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessage
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * An empty message buffer means nothing is pending for the mesh, so the stream completes empty.
 */
internal object NoMessageForDeviceCompleter : Function<CloudMeshMessage, MaybeSource<CloudMeshMessage>> {

    /**
     * Only a zero-length buffer completes empty. A non-empty buffer, even of one byte, is passed
     * on unchanged.
     */
    override fun apply(message: CloudMeshMessage): MaybeSource<CloudMeshMessage> =
            if (message.data.isEmpty()) Maybe.empty() else Maybe.just(message)
}
