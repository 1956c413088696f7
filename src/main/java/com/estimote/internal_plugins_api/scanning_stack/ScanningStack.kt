/*
 * Contract for discovering configurable devices, delivered as one RxJava Single result or an
 * error.
 */
package com.estimote.internal_plugins_api.scanning_stack

import com.estimote.coresdk.recognition.packets.ConfigurableDevice

import io.reactivex.Single

interface ScanningStack {
    fun discoveryConfigurableDevices(): Single<Collection<ConfigurableDevice>>
}
