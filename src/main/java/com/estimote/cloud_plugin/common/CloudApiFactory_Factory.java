/*
 * Holds four providers and resolves them only inside get(), so nothing is built when the factory
 * is made. Each get() may receive new Gson and interceptor objects unless a provider caches them.
 * create() just forwards to the constructor, and the class keeps no other state.
 */
package com.estimote.cloud_plugin.common;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory building a new CloudApiFactory on every get(), from the four providers in
 * constructor order.
 */
public final class CloudApiFactory_Factory implements Factory<CloudApiFactory> {
  /**
   * Asked anew on each get() and never called at construction.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ContentTypeHeaderInterceptor> contentTypeHeaderInterceptorProvider;

  private final Provider<UserAgentHeaderInterceptor> userAgentHeaderInterceptorProvider;

  private final Provider<AuthorizationHeaderInterceptor> authorizationHeaderInterceptorProvider;

  /**
   * Providers are stored without a null check, so a null one fails only when get() first calls it.
   */
  public CloudApiFactory_Factory(
      Provider<Gson> gsonProvider,
      Provider<ContentTypeHeaderInterceptor> contentTypeHeaderInterceptorProvider,
      Provider<UserAgentHeaderInterceptor> userAgentHeaderInterceptorProvider,
      Provider<AuthorizationHeaderInterceptor> authorizationHeaderInterceptorProvider) {
    this.gsonProvider = gsonProvider;
    this.contentTypeHeaderInterceptorProvider = contentTypeHeaderInterceptorProvider;
    this.userAgentHeaderInterceptorProvider = userAgentHeaderInterceptorProvider;
    this.authorizationHeaderInterceptorProvider = authorizationHeaderInterceptorProvider;
  }

  @Override
  public CloudApiFactory get() {
    // Arguments follow CloudApiFactory's constructor order: Gson, then the content-type,
    // user-agent and authorization interceptors.
    return new CloudApiFactory(
        gsonProvider.get(),
        contentTypeHeaderInterceptorProvider.get(),
        userAgentHeaderInterceptorProvider.get(),
        authorizationHeaderInterceptorProvider.get());
  }

  public static Factory<CloudApiFactory> create(
      Provider<Gson> gsonProvider,
      Provider<ContentTypeHeaderInterceptor> contentTypeHeaderInterceptorProvider,
      Provider<UserAgentHeaderInterceptor> userAgentHeaderInterceptorProvider,
      Provider<AuthorizationHeaderInterceptor> authorizationHeaderInterceptorProvider) {
    return new CloudApiFactory_Factory(
        gsonProvider,
        contentTypeHeaderInterceptorProvider,
        userAgentHeaderInterceptorProvider,
        authorizationHeaderInterceptorProvider);
  }
}
