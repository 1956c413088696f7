/*
 * Dagger module for the mesh gateway graph: it builds the ManagementCloud, a local store, the push
 * and sync use cases and a scanning SDK. The sync use case is assembled from the push use case and
 * a ManagementCloud. No method carries a scope annotation, so each request for a binding runs its
 * method again and yields a new object. BeaconManager, DeviceConnectionProvider,
 * MeshGatewayConfiguration, CloudManagerConfiguration and MeshActionsTrigger are taken as
 * parameters but not provided here.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger

import android.content.Context
import com.estimote.cloud_plugin.CloudManagerConfiguration
import com.estimote.cloud_plugin.management.ManagementCloudFactory
import com.estimote.coresdk.service.BeaconManager
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.estimote.mgmtsdk.connection.api.DeviceConnectionProvider
import com.estimote.mgmtsdk.feature.mesh.gateway.MeshGatewayConfiguration
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.action_trigger.MeshActionsTrigger
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.store.LocalDataStore
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.use_cases.PushMessageBufferFromCloudToMeshUseCase
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.use_cases.SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase
import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.api.EstimoteScanningSdkFactory
import dagger.Module
import dagger.Provides

/**
 * Holds the application context for the two provide methods that take no arguments.
 */
@Module
internal class MeshGatewayModule(private val applicationContext: Context) {

    /**
     * The applicationContext parameter shadows the constructor's property, so this method uses the
     * Context bound in the graph, not the one the module was built with. The component must
     * therefore bind a Context elsewhere.
     */
    @Provides
    fun provideCloudManager(applicationContext: Context, cloudConfiguration: CloudManagerConfiguration): ManagementCloud =
            ManagementCloudFactory(applicationContext, cloudConfiguration).create()

    @Provides
    fun provideLocalStorage(): LocalDataStore = LocalDataStore()

    @Provides
    fun providePushMessageBufferFromCloudToMeshUseCase(
            beaconManager: BeaconManager,
            connectionProvider: DeviceConnectionProvider,
            configuration: MeshGatewayConfiguration
    ): PushMessageBufferFromCloudToMeshUseCase =
            PushMessageBufferFromCloudToMeshUseCase(beaconManager, connectionProvider, configuration)

    /**
     * This is the only method that reads the constructor's context. Each request creates a new
     * EstimoteScanningSdkFactory and a new SDK.
     */
    @Provides
    fun provideScanningSdk(): EstimoteScanningSdk = EstimoteScanningSdkFactory(applicationContext).createWithSimpleScanner()

    /**
     * The push use case passed in comes from providePushMessageBufferFromCloudToMeshUseCase, so it
     * is built anew for each sync use case.
     */
    @Provides
    fun provideSynchroniseDataFromCloudToMeshesOnSynchRequestUseCase(
            useCase: PushMessageBufferFromCloudToMeshUseCase,
            actionsTrigger: MeshActionsTrigger,
            managementCloud: ManagementCloud
    ): SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase =
            SynchroniseDataFromCloudToMeshesOnSyncRequestUseCase(useCase, actionsTrigger, managementCloud)
}
