package com.estimote.mgmtsdk.feature.mesh.gateway

import java.util.concurrent.TimeUnit

/**
 * How long the push use case scans for configurable devices before failing, and how many times
 * in total it runs.
 */
data class MeshGatewayConfiguration(
        val configurableDevicesScanTimeoutValue: Long,
        val configurableDevicesScanTimeoutUnit: TimeUnit,
        val pushMessageBufferFromCloudToMeshRetryCount: Int
)
