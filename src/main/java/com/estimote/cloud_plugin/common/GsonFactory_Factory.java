package com.estimote.cloud_plugin.common;

import dagger.internal.Factory;

/**
 * Dagger factory for GsonFactory's no-argument @Inject constructor; a new instance per get().
 */
public final class GsonFactory_Factory implements Factory<GsonFactory> {
  /**
   * Shared stateless factory; each get() still builds a new GsonFactory.
   */
  private static final GsonFactory_Factory INSTANCE = new GsonFactory_Factory();

  @Override
  public GsonFactory get() {
    return new GsonFactory();
  }

  public static Factory<GsonFactory> create() {
    return INSTANCE;
  }
}
