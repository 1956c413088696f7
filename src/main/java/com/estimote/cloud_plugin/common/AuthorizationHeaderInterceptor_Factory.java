/*
 * Dagger factory that builds a new AuthorizationHeaderInterceptor on every get(). Each call
 * fetches SharedPreferences from the injected provider at that moment, so the provider decides
 * whether the preferences object is shared.
 */
package com.estimote.cloud_plugin.common;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthorizationHeaderInterceptor_Factory implements Factory<AuthorizationHeaderInterceptor> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthorizationHeaderInterceptor_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthorizationHeaderInterceptor get() {
    // No caching happens here. In DaggerManagementCloudComponent the preferences provider is
    // memoized, so every interceptor receives the same SharedPreferences.
    return new AuthorizationHeaderInterceptor(sharedPreferencesProvider.get());
  }

  public static Factory<AuthorizationHeaderInterceptor> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthorizationHeaderInterceptor_Factory(sharedPreferencesProvider);
  }
}
