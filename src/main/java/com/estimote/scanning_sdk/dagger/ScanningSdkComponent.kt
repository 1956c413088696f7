/*
 * Dagger graph that keeps one PacketProvider per component instance; the two inject methods fill
 * the @Inject members of the SDK factory and of the wrapper service.
 */
package com.estimote.scanning_sdk.dagger

import com.estimote.scanning_sdk.api.EstimoteScanningSdkFactory
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ScanningSdkModule::class])
internal interface ScanningSdkComponent {
    fun inject(estimoteScanningSdkFactory: EstimoteScanningSdkFactory)
    fun inject(packetProviderWrapperService: PacketProviderWrapperService)
}
