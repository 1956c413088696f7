/*
 * Dagger factory for SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase. On each get it takes a
 * PushMessageBufferFromCloudToMeshUseCase, a MeshActionsTrigger and a ManagementCloud from its
 * providers. It passes them, in that order, to the module's
 * provideSynchroniseDataFromCloudToMeshesOnSynchRequestUseCase method. Construction only stores
 * the module and the providers, so nothing is resolved until get.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger;

import com.estimote.internal_plugins_api.cloud.management.ManagementCloud;
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.action_trigger.MeshActionsTrigger;
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.use_cases.PushMessageBufferFromCloudToMeshUseCase;
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.use_cases.SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeshGatewayModule_ProvideSynchroniseDataFromCloudToMeshesOnSynchRequestUseCaseFactory
    implements Factory<SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase> {
  private final MeshGatewayModule module;

  /**
   * Supplies the push use case, which goes to the module as the first argument.
   */
  private final Provider<PushMessageBufferFromCloudToMeshUseCase> useCaseProvider;

  private final Provider<MeshActionsTrigger> actionsTriggerProvider;

  private final Provider<ManagementCloud> managementCloudProvider;

  public MeshGatewayModule_ProvideSynchroniseDataFromCloudToMeshesOnSynchRequestUseCaseFactory(
      MeshGatewayModule module,
      Provider<PushMessageBufferFromCloudToMeshUseCase> useCaseProvider,
      Provider<MeshActionsTrigger> actionsTriggerProvider,
      Provider<ManagementCloud> managementCloudProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.actionsTriggerProvider = actionsTriggerProvider;
    this.managementCloudProvider = managementCloudProvider;
  }

  @Override
  public SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase get() {
    // The providers are read in argument order on every call and nothing is cached. A null from
    // the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSynchroniseDataFromCloudToMeshesOnSynchRequestUseCase(
            useCaseProvider.get(),
            actionsTriggerProvider.get(),
            managementCloudProvider.get()
        ),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation point equivalent to the constructor.
   */
  public static Factory<SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase> create(
      MeshGatewayModule module,
      Provider<PushMessageBufferFromCloudToMeshUseCase> useCaseProvider,
      Provider<MeshActionsTrigger> actionsTriggerProvider,
      Provider<ManagementCloud> managementCloudProvider) {
    return new MeshGatewayModule_ProvideSynchroniseDataFromCloudToMeshesOnSynchRequestUseCaseFactory(
        module, useCaseProvider, actionsTriggerProvider, managementCloudProvider);
  }
}
