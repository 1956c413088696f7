/*
 * Builds a proximity cloud. create assembles a new Dagger component with a default
 * ProximityCloudModule, injects this factory's field, and returns it.
 */
package com.estimote.cloud_plugin.proximity

import com.estimote.cloud_plugin.proximity.internal.dagger.DaggerProximityCloudComponennt
import com.estimote.cloud_plugin.proximity.internal.dagger.ProximityCloudModule
import com.estimote.internal_plugins_api.cloud.proximity.ProximityCloud
import javax.inject.Inject

class ProximityCloudFactory {

    @Inject
    lateinit var proximityCloud: ProximityCloud

    fun create(): ProximityCloud {
        DaggerProximityCloudComponennt.builder()
                .proximityCloudModule(
                        ProximityCloudModule()
                )
                .build()
                .inject(this)
        // The lateinit field is readable only after the inject call above; each call builds a new
        // component, so it may return a different instance.
        return proximityCloud
    }
}
