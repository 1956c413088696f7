/*
 * Sets ManagementCloudFactory's managementCloud field directly, so that field must be non-private
 * and reachable from this package. Each injectMembers call asks the provider once.
 */
package com.estimote.cloud_plugin.management;

import com.estimote.internal_plugins_api.cloud.management.ManagementCloud;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the managementCloud field of a ManagementCloudFactory that Dagger did not create.
 */
public final class ManagementCloudFactory_MembersInjector implements MembersInjector<ManagementCloudFactory> {
  private final Provider<ManagementCloud> managementCloudProvider;

  public ManagementCloudFactory_MembersInjector(Provider<ManagementCloud> managementCloudProvider) {
    this.managementCloudProvider = managementCloudProvider;
  }

  @Override
  public void injectMembers(ManagementCloudFactory instance) {
    // A null instance is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any value already in the field, and injecting twice asks the provider twice.
    instance.managementCloud = managementCloudProvider.get();
  }

  public static MembersInjector<ManagementCloudFactory> create(
      Provider<ManagementCloud> managementCloudProvider) {
    return new ManagementCloudFactory_MembersInjector(managementCloudProvider);
  }
}
