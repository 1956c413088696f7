/*
 * Dagger factory that obtains a ProximityCloud by calling
 * ProximityCloudModule.provideProximityCloud() and refuses a null result.
 */
package com.estimote.cloud_plugin.proximity.internal.dagger;

import com.estimote.internal_plugins_api.cloud.proximity.ProximityCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProximityCloudModule_ProvideProximityCloudFactory implements Factory<ProximityCloud> {
  private final ProximityCloudModule module;

  public ProximityCloudModule_ProvideProximityCloudFactory(ProximityCloudModule module) {  
    this.module = module;
  }

  @Override
  public ProximityCloud get() {  
    // Each get() calls the module method again; the only caching is the DoubleCheck wrapper in the
    // component. A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideProximityCloud(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProximityCloud> create(ProximityCloudModule module) {  
    return new ProximityCloudModule_ProvideProximityCloudFactory(module);
  }
}
