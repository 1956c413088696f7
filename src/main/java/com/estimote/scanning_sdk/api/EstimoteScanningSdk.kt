/*
 * Declares the public scanning API, with one launcher per packet type and a handler for each
 * started scan. A caller picks a launcher from the SDK, configures it through chained with* calls
 * and then calls start. Start returns a ScanHandler, whose stop disposes the Disposable it was
 * built with.
 */
package com.estimote.scanning_sdk.api

import com.estimote.internal_plugins_api.scanning_stack.EddystoneUid
import com.estimote.internal_plugins_api.scanning_stack.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning_stack.EstimoteLocation
import com.estimote.internal_plugins_api.scanning_stack.EstimoteMesh
import com.estimote.internal_plugins_api.scanning_stack.IBeacon

import io.reactivex.disposables.Disposable

import java.util.UUID

interface EstimoteScanningSdk {

    fun iBeaconScan(): IBeaconScanLauncher

    fun estimoteLocationScan(): EstimoteLocationScanLauncher

    fun eddystoneScan(): EddystoneScanLauncher

    fun meshScan(): MeshScanLauncher

    fun connectivityScan(): ConnectivityScanLauncher

    /**
     * Generic over the packet type given to the found-packet callback; each with* method returns a
     * launcher, so calls chain before start.
     */
    interface ScanLauncher<PACKET_TYPE> {
        /**
         * The handler returned here is the caller's only way to end the scan, so keep it for as
         * long as the scan should run.
         */
        fun start(): ScanHandler
        fun withLowPowerMode(): ScanLauncher<PACKET_TYPE>
        fun withBalancedPowerMode(): ScanLauncher<PACKET_TYPE>
        fun withLowLatencyPowerMode(): ScanLauncher<PACKET_TYPE>
        /**
         * Returns the base ScanLauncher type, so any iBeacon filters must be applied before this
         * call in a chain.
         */
        fun withOnPacketFoundAction(onPacketFound: (packet: PACKET_TYPE) -> Unit): ScanLauncher<PACKET_TYPE>
        fun withOnScanErrorAction(onErrorOccurred: (error: Throwable) -> Unit): ScanLauncher<PACKET_TYPE>
    }

    /**
     * These filters return IBeaconScanLauncher, but the inherited with* calls return only
     * ScanLauncher<IBeacon>, so set the filters before the power mode or callbacks.
     */
    interface IBeaconScanLauncher : ScanLauncher<IBeacon> {
        fun withMajor(major: Short): IBeaconScanLauncher
        fun withMinor(minor: Short): IBeaconScanLauncher
        fun withUuid(uuid: UUID): IBeaconScanLauncher
    }

    interface EstimoteLocationScanLauncher : ScanLauncher<EstimoteLocation>

    interface EddystoneScanLauncher : ScanLauncher<EddystoneUid>

    interface MeshScanLauncher : ScanLauncher<EstimoteMesh>

    interface ConnectivityScanLauncher : ScanLauncher<EstimoteConnectivity>

    /**
     * Holds the Disposable of one started scan; stop does nothing but dispose it.
     */
    class ScanHandler(private val disposable: Disposable) {

        fun stop() {
            disposable.dispose()
        }
    }
}
