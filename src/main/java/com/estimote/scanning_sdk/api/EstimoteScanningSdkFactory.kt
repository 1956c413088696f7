/*
 * Builds EstimoteScanningSdk instances whose scans get their PacketProvider from a supplied
 * function. Each create method first creates the Dagger graph for the application context and
 * injects this factory's lateinit fields. The foreground variant's function starts and binds a
 * service with the given notification. The simple variant's function emits the injected provider
 * directly.
 */
package com.estimote.scanning_sdk.api

import android.app.Notification
import android.content.Context

import com.estimote.scanning_sdk.dagger.Dagger
import com.estimote.scanning_sdk.packet_provider.PacketProvider
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper

import io.reactivex.Observable

import javax.inject.Inject

class EstimoteScanningSdkFactory(private val applicationContext: Context) {

    @Inject
    internal lateinit var packetProvider: PacketProvider

    @Inject
    internal lateinit var packetProviderServiceHelper: PacketProviderWrapperServiceHelper

    fun createWithForegroundScanner(notification: Notification): EstimoteScanningSdk {
        // Injection has to run before the lambda is called, because reading an unset lateinit
        // field throws; the lambda reads the fields only when invoked.
        return Dagger
            .create(applicationContext)
            .also { Dagger.injectInTo(this) }
            .run {
                SimpleEstimoteScanningSdk {
                    packetProviderServiceHelper
                        .startAndBind(applicationContext, notification)
                }
            }
    }

    fun createWithSimpleScanner(): EstimoteScanningSdk {
        return Dagger
            .create(applicationContext)
            .also { Dagger.injectInTo(this) }
            .run {
                SimpleEstimoteScanningSdk {
                    Observable.just(packetProvider)
                }
            }
    }
}
