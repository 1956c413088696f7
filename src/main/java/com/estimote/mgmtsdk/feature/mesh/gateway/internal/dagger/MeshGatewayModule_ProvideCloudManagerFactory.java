/*
 * Dagger factory that builds the ManagementCloud binding by calling
 * MeshGatewayModule.provideCloudManager with an application context and a
 * CloudManagerConfiguration taken from two providers.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger;

import android.content.Context;

import com.estimote.cloud_plugin.CloudManagerConfiguration;
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeshGatewayModule_ProvideCloudManagerFactory
    implements Factory<ManagementCloud> {
  private final MeshGatewayModule module;

  private final Provider<Context> applicationContextProvider;

  private final Provider<CloudManagerConfiguration> cloudConfigurationProvider;

  /**
   * Only stores the module and the providers; nothing is resolved until get.
   */
  public MeshGatewayModule_ProvideCloudManagerFactory(
      MeshGatewayModule module,
      Provider<Context> applicationContextProvider,
      Provider<CloudManagerConfiguration> cloudConfigurationProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
    this.cloudConfigurationProvider = cloudConfigurationProvider;
  }

  @Override
  public ManagementCloud get() {
    // Both providers are queried on every get, and nothing is cached here, so each call asks the
    // module again. A null from the module raises a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideCloudManager(
            applicationContextProvider.get(), cloudConfigurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static Factory<ManagementCloud> create(
      MeshGatewayModule module,
      Provider<Context> applicationContextProvider,
      Provider<CloudManagerConfiguration> cloudConfigurationProvider) {
    return new MeshGatewayModule_ProvideCloudManagerFactory(
        module, applicationContextProvider, cloudConfigurationProvider);
  }
}
