/*
 * Dagger module that binds the ProximityCloud interface to a new EstimoteProximityCloud.
 */
package com.estimote.cloud_plugin.proximity.internal.dagger

import com.estimote.cloud_plugin.proximity.internal.EstimoteProximityCloud
import com.estimote.internal_plugins_api.cloud.proximity.ProximityCloud
import dagger.Module
import dagger.Provides

@Module
internal class ProximityCloudModule {

    /**
     * Scoped, so each ProximityCloudComponennt instance creates one EstimoteProximityCloud and
     * reuses it for every injection.
     */
    @ProximityCloudScope
    @Provides
    fun provideProximityCloud(): ProximityCloud {
        return EstimoteProximityCloud()
    }

}
