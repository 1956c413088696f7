/*
 * Dagger members injector that sets the proximityCloud field of a ProximityCloudFactory from the
 * provider it was created with.
 */
package com.estimote.cloud_plugin.proximity;

import com.estimote.internal_plugins_api.cloud.proximity.ProximityCloud;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProximityCloudFactory_MembersInjector implements MembersInjector<ProximityCloudFactory> {
  private final Provider<ProximityCloud> proximityCloudProvider;

  public ProximityCloudFactory_MembersInjector(Provider<ProximityCloud> proximityCloudProvider) {  
    this.proximityCloudProvider = proximityCloudProvider;
  }

  @Override
  public void injectMembers(ProximityCloudFactory instance) {  
    // Null targets are rejected with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the field directly and calls get() on every injection. Whether factories share one
    // instance depends on the provider; the one DaggerProximityCloudComponennt passes is memoized.
    instance.proximityCloud = proximityCloudProvider.get();
  }

  public static MembersInjector<ProximityCloudFactory> create(
      Provider<ProximityCloud> proximityCloudProvider) {  
    return new ProximityCloudFactory_MembersInjector(proximityCloudProvider);
  }
}
