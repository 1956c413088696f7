/*
 * Turns a ManagementCloudRestApi into a ManagementCloud. get() resolves the rest API from its
 * provider, then passes it to the module. Building that API is therefore paid on every get()
 * unless its provider caches.
 */
package com.estimote.cloud_plugin.management.internal.dagger;

import com.estimote.cloud_plugin.management.internal.rest.ManagementCloudRestApi;
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module's provideCloudManager method on every get(); caching belongs to the component's
 * DoubleCheck wrapper.
 */
public final class ManagementCloudModule_ProvideCloudManager$cloud_plugin_releaseFactory implements Factory<ManagementCloud> {
  private final ManagementCloudModule module;

  /**
   * Not resolved at construction, so whatever the API provider builds runs only on get().
   */
  private final Provider<ManagementCloudRestApi> restApiManagementProvider;

  public ManagementCloudModule_ProvideCloudManager$cloud_plugin_releaseFactory(ManagementCloudModule module, Provider<ManagementCloudRestApi> restApiManagementProvider) {
    this.module = module;
    this.restApiManagementProvider = restApiManagementProvider;
  }

  @Override
  public ManagementCloud get() {
    // A null ManagementCloud from the module fails here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.provideCloudManager$cloud_plugin_release(restApiManagementProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ManagementCloud> create(ManagementCloudModule module, Provider<ManagementCloudRestApi> restApiManagementProvider) {
    return new ManagementCloudModule_ProvideCloudManager$cloud_plugin_releaseFactory(module, restApiManagementProvider);
  }
}
