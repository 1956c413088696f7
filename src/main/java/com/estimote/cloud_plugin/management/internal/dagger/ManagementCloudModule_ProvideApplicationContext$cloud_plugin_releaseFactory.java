/*
 * Bridges ManagementCloudModule to Dagger's Provider<Context>, keeping only the module and adding
 * a null check around its call.
 */
package com.estimote.cloud_plugin.management.internal.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module's provideApplicationContext method on every get(); caching belongs to the component's
 * DoubleCheck wrapper.
 */
public final class ManagementCloudModule_ProvideApplicationContext$cloud_plugin_releaseFactory implements Factory<Context> {
  private final ManagementCloudModule module;

  public ManagementCloudModule_ProvideApplicationContext$cloud_plugin_releaseFactory(ManagementCloudModule module) {
    // The module is stored as given, so a null module fails only on the first get().
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context from the module becomes a NullPointerException with this message here, at
    // injection, rather than wherever the Context is later used.
    return Preconditions.checkNotNull(
        module.provideApplicationContext$cloud_plugin_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ManagementCloudModule module) {
    return new ManagementCloudModule_ProvideApplicationContext$cloud_plugin_releaseFactory(module);
  }
}
