/*
 * Unwraps CloudMeshConfigs to its plain list, as a stateless singleton usable directly as an
 * RxJava map function.
 */
package com.estimote.cloud_plugin.management.internal

import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfig
import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfigs
import io.reactivex.functions.Function

internal object MeshesListMapper : Function<CloudMeshConfigs, List<CloudMeshConfig>> {

    override fun apply(configs: CloudMeshConfigs): List<CloudMeshConfig> = configs.cloudMeshConfigs
}
