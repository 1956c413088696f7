/*
 * Implements EstimoteScanningSdk by pairing each scan type with a ScanUseCase, built from the
 * shared provider function and the PacketProvider method for that packet type. Every call creates
 * a new use case and launcher, so launchers share no configuration. The provider function is
 * passed along without being called here, so any work it does happens only when something
 * downstream invokes it.
 */
package com.estimote.scanning_sdk.api

import com.estimote.scanning_sdk.api.scan_launchers.SimpleConnectivityScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEddystoneScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleEstimoteLocationScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleIBeaconScanLauncher
import com.estimote.scanning_sdk.api.scan_launchers.SimpleMeshScanLauncher
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.packet_provider.PacketProvider

import io.reactivex.Observable

/**
 * A function returning an Observable of PacketProvider, not a provider instance; it is handed
 * unchanged to every ScanUseCase.
 */
class SimpleEstimoteScanningSdk(
        private val packetProvider: () -> Observable<PacketProvider>
) : EstimoteScanningSdk {

    /**
     * PacketProvider::provideIBeacon is an unbound reference taking a PacketProvider receiver, so
     * ScanUseCase can apply it to whichever provider the Observable emits.
     */
    override fun iBeaconScan(): EstimoteScanningSdk.IBeaconScanLauncher =
            SimpleIBeaconScanLauncher(
                    ScanUseCase(packetProvider, PacketProvider::provideIBeacon)
            )

    override fun estimoteLocationScan(): EstimoteScanningSdk.EstimoteLocationScanLauncher =
            SimpleEstimoteLocationScanLauncher(
                    ScanUseCase(packetProvider, PacketProvider::provideEstimoteLocation)
            )

    override fun eddystoneScan(): EstimoteScanningSdk.EddystoneScanLauncher =
            SimpleEddystoneScanLauncher(
                    ScanUseCase(packetProvider, PacketProvider::provideEddystoneUid)
            )

    override fun meshScan(): EstimoteScanningSdk.MeshScanLauncher =
            SimpleMeshScanLauncher(
                    ScanUseCase(packetProvider, PacketProvider::provideEstimoteMesh)
            )

    /**
     * Same pattern as the other scan methods; only the launcher class and the provider method
     * differ.
     */
    override fun connectivityScan(): EstimoteScanningSdk.ConnectivityScanLauncher =
            SimpleConnectivityScanLauncher(
                    ScanUseCase(packetProvider, PacketProvider::provideConnectivity)
            )
}
