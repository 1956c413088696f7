package com.estimote.scanning_sdk.api.use_cases

import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.packet_provider.PacketProvider

import io.reactivex.Observable

/**
 * packetProvider() is invoked at run(), so a foreground service starts only when a scan does;
 * stopping the returned handler disposes the whole chain, scan and service binding included.
 */
internal class ScanUseCase<SETTINGS_TYPE, PACKET_TYPE>(
        private val packetProvider: () -> Observable<PacketProvider>,
        private val provideMethod: (PacketProvider, SETTINGS_TYPE) -> Observable<PACKET_TYPE>
) {

    /**
     * Each run() calls packetProvider() anew, so two runs get independent chains. An error from
     * the provider or from provideMethod reaches onErrorOccurred and ends that scan's
     * subscription.
     */
    fun run(
            settings: SETTINGS_TYPE,
            onPacketFound: (PACKET_TYPE) -> Unit,
            onErrorOccurred: (Throwable) -> Unit
    ): EstimoteScanningSdk.ScanHandler =
            EstimoteScanningSdk.ScanHandler(
                    packetProvider()
                            .flatMap { provideMethod(it, settings) }
                            .subscribe({ onPacketFound(it) }, { onErrorOccurred(it) })
            )
}
