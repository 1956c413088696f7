package com.estimote.mgmtsdk.feature.mesh.gateway.internal.use_cases

import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.action_trigger.MeshActionsTrigger

/**
 * Only built (by MeshGatewayModule) from its three collaborators; nothing runs it.
 */
internal class SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase(
        private val pushMessageBufferFromCloudToMeshUseCase: PushMessageBufferFromCloudToMeshUseCase,
        private val meshActionsTrigger: MeshActionsTrigger,
        private val managementCloud: ManagementCloud
)
