/*
 * Dagger members injector for the wrapper service. Android creates the service itself, so its
 * field is filled after construction instead of through a constructor.
 */
package com.estimote.scanning_sdk.packet_provider.service;

import com.estimote.scanning_sdk.packet_provider.PacketProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the packetProvider field of a PacketProviderWrapperService, which Android creates.
 */
public final class PacketProviderWrapperService_MembersInjector
    implements MembersInjector<PacketProviderWrapperService> {
  private final Provider<PacketProvider> packetProviderProvider;

  public PacketProviderWrapperService_MembersInjector(Provider<PacketProvider> packetProviderProvider) {
    this.packetProviderProvider = packetProviderProvider;
  }

  public static MembersInjector<PacketProviderWrapperService> create(
      Provider<PacketProvider> packetProviderProvider) {
    return new PacketProviderWrapperService_MembersInjector(packetProviderProvider);
  }

  @Override
  public void injectMembers(PacketProviderWrapperService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection, so whether services share one PacketProvider depends
    // on the provider given to create.
    instance.packetProvider = packetProviderProvider.get();
  }
}
