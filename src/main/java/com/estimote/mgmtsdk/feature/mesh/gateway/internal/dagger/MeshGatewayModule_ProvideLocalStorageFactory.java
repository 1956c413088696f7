/*
 * Dagger factory for the LocalDataStore binding: each get calls
 * MeshGatewayModule.provideLocalStorage with no arguments and turns a null result into a
 * NullPointerException. create only wraps the constructor.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger;

import com.estimote.mgmtsdk.feature.mesh.gateway.internal.store.LocalDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeshGatewayModule_ProvideLocalStorageFactory
    implements Factory<LocalDataStore> {
  private final MeshGatewayModule module;

  public MeshGatewayModule_ProvideLocalStorageFactory(MeshGatewayModule module) {
    this.module = module;
  }

  @Override
  public LocalDataStore get() {
    return Preconditions.checkNotNull(module.provideLocalStorage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocalDataStore> create(MeshGatewayModule module) {
    return new MeshGatewayModule_ProvideLocalStorageFactory(module);
  }
}
