/*
 * Public contract for packet streams, with one method per supported packet kind.
 * ScannerPacketProvider implements it by running a scan and keeping only the results that parse as
 * the requested kind.
 */
package com.estimote.scanning_sdk.packet_provider

import com.estimote.internal_plugins_api.scanning_stack.EddystoneUid
import com.estimote.internal_plugins_api.scanning_stack.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning_stack.EstimoteLocation
import com.estimote.internal_plugins_api.scanning_stack.EstimoteMesh
import com.estimote.internal_plugins_api.scanning_stack.IBeacon
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings

import io.reactivex.Observable

/**
 * Each call starts its own scan on subscription and emits the packets of one kind until disposed.
 */
interface PacketProvider {
    /**
     * In ScannerPacketProvider, a non-null uuid, major or minor drops any beacon whose field
     * differs. Major and minor are compared as unsigned 16-bit values, so a Short of -1 matches
     * 65535.
     */
    fun provideIBeacon(settings: IBeaconScanSettings): Observable<IBeacon>
    fun provideEstimoteLocation(settings: EstimoteLocationScanSettings): Observable<EstimoteLocation>
    /**
     * These settings carry only a power mode, so ScannerPacketProvider emits every Eddystone-UID
     * packet it parses, whatever its namespace or instance.
     */
    fun provideEddystoneUid(settings: EddystoneScanSettings): Observable<EddystoneUid>
    fun provideEstimoteMesh(settings: EstimoteMeshScanSettings): Observable<EstimoteMesh>
    fun provideConnectivity(settings: ConnectivityScanSettings): Observable<EstimoteConnectivity>
}
