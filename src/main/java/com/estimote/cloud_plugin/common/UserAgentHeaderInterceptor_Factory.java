/*
 * Dagger factory that builds a new UserAgentHeaderInterceptor on each get(). It uses the Context
 * that the injected provider returns at that moment, so this class does no caching.
 */
package com.estimote.cloud_plugin.common;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAgentHeaderInterceptor_Factory implements Factory<UserAgentHeaderInterceptor> {
  private final Provider<Context> contextProvider;

  public UserAgentHeaderInterceptor_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserAgentHeaderInterceptor get() {
    return new UserAgentHeaderInterceptor(contextProvider.get());
  }

  public static Factory<UserAgentHeaderInterceptor> create(
      Provider<Context> contextProvider) {
    return new UserAgentHeaderInterceptor_Factory(contextProvider);
  }
}
