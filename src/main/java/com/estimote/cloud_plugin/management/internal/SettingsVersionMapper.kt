package com.estimote.cloud_plugin.management.internal

import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessage
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import io.reactivex.functions.Function

/**
 * Once the cloud has stored the new settings version, the message it was sent for is passed on.
 */
internal class SettingsVersionMapper(private val cloudMessage: CloudMeshMessage) : Function<ManagementCloud.RequestStatus, CloudMeshMessage> {

    /**
     * As an expression, when must be exhaustive, so a new RequestStatus constant stops this
     * compiling until it is handled here.
     */
    override fun apply(status: ManagementCloud.RequestStatus): CloudMeshMessage =
            when (status) {
                ManagementCloud.RequestStatus.COMPLETE -> cloudMessage
            }
}
