/*
 * Dagger factory for PushMessageBufferFromCloudToMeshUseCase. get takes a BeaconManager, a
 * DeviceConnectionProvider and a MeshGatewayConfiguration from its providers and passes them, in
 * that order, to MeshGatewayModule.providePushMessageBufferFromCloudToMeshUseCase. The constructor
 * and create only store the module and the providers, so dependencies are resolved at each get.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger;

import com.estimote.coresdk.service.BeaconManager;
import com.estimote.mgmtsdk.connection.api.DeviceConnectionProvider;
import com.estimote.mgmtsdk.feature.mesh.gateway.MeshGatewayConfiguration;
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.use_cases.PushMessageBufferFromCloudToMeshUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeshGatewayModule_ProvidePushMessageBufferFromCloudToMeshUseCaseFactory
    implements Factory<PushMessageBufferFromCloudToMeshUseCase> {
  private final MeshGatewayModule module;

  private final Provider<BeaconManager> beaconManagerProvider;

  private final Provider<DeviceConnectionProvider> connectionProviderProvider;

  private final Provider<MeshGatewayConfiguration> configurationProvider;

  public MeshGatewayModule_ProvidePushMessageBufferFromCloudToMeshUseCaseFactory(
      MeshGatewayModule module,
      Provider<BeaconManager> beaconManagerProvider,
      Provider<DeviceConnectionProvider> connectionProviderProvider,
      Provider<MeshGatewayConfiguration> configurationProvider) {
    this.module = module;
    this.beaconManagerProvider = beaconManagerProvider;
    this.connectionProviderProvider = connectionProviderProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public PushMessageBufferFromCloudToMeshUseCase get() {
    // Each get queries all three providers anew and calls the module again, so the result is not
    // cached here. A null return throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providePushMessageBufferFromCloudToMeshUseCase(
            beaconManagerProvider.get(),
            connectionProviderProvider.get(),
            configurationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushMessageBufferFromCloudToMeshUseCase> create(
      MeshGatewayModule module,
      Provider<BeaconManager> beaconManagerProvider,
      Provider<DeviceConnectionProvider> connectionProviderProvider,
      Provider<MeshGatewayConfiguration> configurationProvider) {
    // Same as the constructor, offered as a static creation point.
    return new MeshGatewayModule_ProvidePushMessageBufferFromCloudToMeshUseCaseFactory(
        module, beaconManagerProvider, connectionProviderProvider, configurationProvider);
  }
}
