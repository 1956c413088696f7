/*
 * Turns a Context into SharedPreferences: each get() resolves the Context provider first, then
 * hands that Context to the module's provideSharedPreferences.
 */
package com.estimote.cloud_plugin.management.internal.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Calls the module's provideSharedPreferences method on every get(); caching belongs to the component's
 * DoubleCheck wrapper.
 */
public final class ManagementCloudModule_ProvideSharedPreferences$cloud_plugin_releaseFactory implements Factory<SharedPreferences> {
  private final ManagementCloudModule module;

  /**
   * Resolved on each get() and never at construction.
   */
  private final Provider<Context> contextProvider;

  public ManagementCloudModule_ProvideSharedPreferences$cloud_plugin_releaseFactory(ManagementCloudModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is fetched before the module call. A null SharedPreferences throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences$cloud_plugin_release(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(ManagementCloudModule module, Provider<Context> contextProvider) {
    return new ManagementCloudModule_ProvideSharedPreferences$cloud_plugin_releaseFactory(module, contextProvider);
  }
}
