package com.estimote.scanning_sdk.dagger

import android.content.Context
import com.estimote.scanning_sdk.api.EstimoteScanningSdkFactory
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService

/**
 * create() builds the scanning component that the following injectInTo calls use. It returns
 * Unit on purpose: EstimoteScanningSdkFactory runs code with its result as receiver, where members
 * of a component could shadow the factory's own fields.
 */
internal object Dagger {

    /**
     * Unset until create(), so injectInTo before that throws UninitializedPropertyAccessException.
     */
    private lateinit var component: ScanningSdkComponent

    /**
     * A second call replaces the component, and later injectInTo calls use the new one.
     */
    fun create(applicationContext: Context) {
        component = DaggerScanningSdkComponent.builder()
                .scanningSdkModule(ScanningSdkModule(applicationContext))
                .build()
    }

    fun injectInTo(factory: EstimoteScanningSdkFactory) = component.inject(factory)

    fun injectInTo(service: PacketProviderWrapperService) = component.inject(service)
}
