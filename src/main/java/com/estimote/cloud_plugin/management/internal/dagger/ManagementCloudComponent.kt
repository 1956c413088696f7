/*
 * Dagger singleton component built from ManagementCloudModule whose only job is filling the
 * injectable fields of a ManagementCloudFactory.
 */
package com.estimote.cloud_plugin.management.internal.dagger

import com.estimote.cloud_plugin.management.ManagementCloudFactory
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ManagementCloudModule::class
    ]
)
internal interface ManagementCloudComponent {
    fun inject(managementCloudFactory: ManagementCloudFactory)
}
