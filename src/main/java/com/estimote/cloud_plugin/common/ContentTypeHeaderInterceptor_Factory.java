package com.estimote.cloud_plugin.common;

import dagger.internal.Factory;

/**
 * Dagger factory for the dependency-free ContentTypeHeaderInterceptor; one shared factory, a new
 * interceptor per get().
 */
public final class ContentTypeHeaderInterceptor_Factory implements Factory<ContentTypeHeaderInterceptor> {
  /**
   * The factory is stateless, so one is shared. get() still returns a new interceptor each time.
   */
  private static final ContentTypeHeaderInterceptor_Factory INSTANCE =
      new ContentTypeHeaderInterceptor_Factory();

  @Override
  public ContentTypeHeaderInterceptor get() {
    return new ContentTypeHeaderInterceptor();
  }

  public static Factory<ContentTypeHeaderInterceptor> create() {
    return INSTANCE;
  }
}
