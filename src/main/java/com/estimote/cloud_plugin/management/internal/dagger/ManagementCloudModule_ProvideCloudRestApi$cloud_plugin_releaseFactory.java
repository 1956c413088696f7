/*
 * Turns a CloudApiFactory into a ManagementCloudRestApi. Each get() draws a factory from its
 * provider and hands it to the module's provideCloudRestApi; the class keeps only the module and
 * that provider.
 */
package com.estimote.cloud_plugin.management.internal.dagger;

import com.estimote.cloud_plugin.common.CloudApiFactory;
import com.estimote.cloud_plugin.management.internal.rest.ManagementCloudRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module's provideCloudRestApi method on every get(); caching belongs to the component's
 * DoubleCheck wrapper.
 */
public final class ManagementCloudModule_ProvideCloudRestApi$cloud_plugin_releaseFactory implements Factory<ManagementCloudRestApi> {
  private final ManagementCloudModule module;

  /**
   * Resolved on each get(), not at construction; with an uncached provider, every get() sees a new
   * CloudApiFactory.
   */
  private final Provider<CloudApiFactory> cloudApiFactoryProvider;

  public ManagementCloudModule_ProvideCloudRestApi$cloud_plugin_releaseFactory(ManagementCloudModule module, Provider<CloudApiFactory> cloudApiFactoryProvider) {
    this.module = module;
    this.cloudApiFactoryProvider = cloudApiFactoryProvider;
  }

  @Override
  public ManagementCloudRestApi get() {
    // The provider is resolved before the module runs, so its failures surface here. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCloudRestApi$cloud_plugin_release(cloudApiFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManagementCloudRestApi> create(ManagementCloudModule module, Provider<CloudApiFactory> cloudApiFactoryProvider) {
    return new ManagementCloudModule_ProvideCloudRestApi$cloud_plugin_releaseFactory(module, cloudApiFactoryProvider);
  }
}
