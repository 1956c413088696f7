/*
 * Dagger component that builds ProximityCloudModule's bindings under ProximityCloudScope and
 * injects them into a ProximityCloudFactory.
 */
package com.estimote.cloud_plugin.proximity.internal.dagger

import com.estimote.cloud_plugin.proximity.ProximityCloudFactory
import dagger.Component

@ProximityCloudScope
@Component(modules = arrayOf(ProximityCloudModule::class))
interface ProximityCloudComponennt {
    fun inject(proximityCloudFactory: ProximityCloudFactory)
}
