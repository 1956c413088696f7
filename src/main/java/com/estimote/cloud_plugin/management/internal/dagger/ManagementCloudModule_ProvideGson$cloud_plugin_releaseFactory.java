/*
 * Turns a GsonFactory into a Gson: each get() fetches a GsonFactory from its provider and passes
 * it to the module's provideGson.
 */
package com.estimote.cloud_plugin.management.internal.dagger;

import com.estimote.cloud_plugin.common.GsonFactory;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module's provideGson method on every get(); caching belongs to the component's
 * DoubleCheck wrapper.
 */
public final class ManagementCloudModule_ProvideGson$cloud_plugin_releaseFactory implements Factory<Gson> {
  private final ManagementCloudModule module;

  /**
   * Queried on each get(); nothing is built at construction.
   */
  private final Provider<GsonFactory> gsonFactoryProvider;

  public ManagementCloudModule_ProvideGson$cloud_plugin_releaseFactory(ManagementCloudModule module, Provider<GsonFactory> gsonFactoryProvider) {
    this.module = module;
    this.gsonFactoryProvider = gsonFactoryProvider;
  }

  @Override
  public Gson get() {
    // A null Gson from the module throws NullPointerException with this message instead of being
    // handed on to its consumers.
    return Preconditions.checkNotNull(
        module.provideGson$cloud_plugin_release(gsonFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ManagementCloudModule module, Provider<GsonFactory> gsonFactoryProvider) {
    return new ManagementCloudModule_ProvideGson$cloud_plugin_releaseFactory(module, gsonFactoryProvider);
  }
}
