/*
 * Dagger factory for EstimoteScanningSdk: each get calls MeshGatewayModule.provideScanningSdk with
 * no arguments and rejects a null result with a NullPointerException. create only wraps the
 * constructor.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger;

import com.estimote.scanning_sdk.api.EstimoteScanningSdk;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeshGatewayModule_ProvideScanningSdkFactory
    implements Factory<EstimoteScanningSdk> {
  private final MeshGatewayModule module;

  public MeshGatewayModule_ProvideScanningSdkFactory(MeshGatewayModule module) {
    this.module = module;
  }

  @Override
  public EstimoteScanningSdk get() {
    return Preconditions.checkNotNull(module.provideScanningSdk(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteScanningSdk> create(MeshGatewayModule module) {
    return new MeshGatewayModule_ProvideScanningSdkFactory(module);
  }
}
