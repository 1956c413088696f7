/*
 * Groups a list of CloudMeshConfig entries into one value object.
 */
package com.estimote.internal_plugins_api.cloud.management

internal data class CloudMeshConfigs(
        val cloudMeshConfigs: List<CloudMeshConfig>
)
