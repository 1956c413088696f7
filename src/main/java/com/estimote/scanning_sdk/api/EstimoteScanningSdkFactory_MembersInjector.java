/*
 * Dagger members injector that fills the packetProvider and packetProviderServiceHelper fields of
 * an already constructed EstimoteScanningSdkFactory from two providers. create and the constructor
 * only store the providers; injectMembers does the work.
 */
package com.estimote.scanning_sdk.api;

import com.estimote.scanning_sdk.packet_provider.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstimoteScanningSdkFactory_MembersInjector
    implements MembersInjector<EstimoteScanningSdkFactory> {
  private final Provider<PacketProvider> packetProviderProvider;

  private final Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider;

  public EstimoteScanningSdkFactory_MembersInjector(
      Provider<PacketProvider> packetProviderProvider,
      Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider) {
    this.packetProviderProvider = packetProviderProvider;
    this.packetProviderServiceHelperProvider = packetProviderServiceHelperProvider;
  }

  public static MembersInjector<EstimoteScanningSdkFactory> create(
      Provider<PacketProvider> packetProviderProvider,
      Provider<PacketProviderWrapperServiceHelper> packetProviderServiceHelperProvider) {
    return new EstimoteScanningSdkFactory_MembersInjector(
        packetProviderProvider,
        packetProviderServiceHelperProvider);
  }

  @Override
  public void injectMembers(EstimoteScanningSdkFactory instance) {
    // A null target is rejected before either provider is called, so nothing is resolved for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, so they must not be private. Each call fetches values from
    // the providers again, and whether those values are shared instances depends on the providers.
    instance.packetProvider = packetProviderProvider.get();
    instance.packetProviderServiceHelper = packetProviderServiceHelperProvider.get();
  }
}
