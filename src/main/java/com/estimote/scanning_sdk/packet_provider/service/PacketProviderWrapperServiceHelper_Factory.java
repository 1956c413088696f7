package com.estimote.scanning_sdk.packet_provider.service;

import dagger.internal.Factory;

/**
 * Dagger factory for the helper's no-argument @Inject constructor; a new helper per get().
 */
public final class PacketProviderWrapperServiceHelper_Factory
    implements Factory<PacketProviderWrapperServiceHelper> {
  /**
   * One shared factory suffices because the helper has no dependencies, and get() still builds a
   * new helper each time.
   */
  private static final PacketProviderWrapperServiceHelper_Factory INSTANCE =
      new PacketProviderWrapperServiceHelper_Factory();

  @Override
  public PacketProviderWrapperServiceHelper get() {
    return new PacketProviderWrapperServiceHelper();
  }

  public static Factory<PacketProviderWrapperServiceHelper> create() {
    return INSTANCE;
  }
}
