/*
 * Builds the ManagementCloud through a Dagger component set up with the application context and
 * the cloud endpoint, then hands that object out.
 */
package com.estimote.cloud_plugin.management

import android.content.Context

import com.estimote.cloud_plugin.CloudManagerConfiguration
import com.estimote.cloud_plugin.management.internal.dagger.DaggerManagementCloudComponent
import com.estimote.cloud_plugin.management.internal.dagger.ManagementCloudModule
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud

import javax.inject.Inject

class ManagementCloudFactory(applicationContext: Context, cloudManagerConfiguration: CloudManagerConfiguration) {

    @Inject
    internal lateinit var managementCloud: ManagementCloud

    init {
        // Injection happens during construction, so managementCloud is assigned before create can
        // be reached.
        DaggerManagementCloudComponent.builder()
                .managementCloudModule(ManagementCloudModule(applicationContext, CloudManagerConfiguration.cloudEndpoint))
                .build()
                .inject(this)
    }

    /**
     * Returns the same injected instance on every call.
     */
    internal fun create(): ManagementCloud = managementCloud

}
