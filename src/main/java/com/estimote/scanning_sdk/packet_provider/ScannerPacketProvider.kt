package com.estimote.scanning_sdk.packet_provider

import com.estimote.internal_plugins_api.scanning_stack.EddystoneUid
import com.estimote.internal_plugins_api.scanning_stack.EstimoteConnectivity
import com.estimote.internal_plugins_api.scanning_stack.EstimoteLocation
import com.estimote.internal_plugins_api.scanning_stack.EstimoteMesh
import com.estimote.internal_plugins_api.scanning_stack.IBeacon
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings

import io.reactivex.Observable

import javax.inject.Provider

/**
 * Runs the scanner and keeps the results that parse as the asked kind. The scanner is taken from
 * its provider at subscription, so a missing Bluetooth LE scanner reaches the scan's error action.
 * The BLE filters already narrow the results on a device; they are checked again here because a
 * scanner may deliver more.
 */
internal class ScannerPacketProvider(private val scanner: Provider<EstimoteScanner>) : PacketProvider {

    /**
     * Settings hold major and minor as signed Shorts, while packets hold 0..65535. The mask makes
     * major -1 match 65535.
     */
    override fun provideIBeacon(settings: IBeaconScanSettings): Observable<IBeacon> =
            packets(settings) { result ->
                PacketParser.toIBeacon(result)?.takeIf {
                    (settings.uuid == null || settings.uuid == it.proximityUUID) &&
                            (settings.major == null || settings.major.toInt() and 0xFFFF == it.major) &&
                            (settings.minor == null || settings.minor.toInt() and 0xFFFF == it.minor)
                }
            }

    /**
     * The non-iBeacon kinds keep every packet that parses, since there is nothing more to match.
     */
    override fun provideEstimoteLocation(settings: EstimoteLocationScanSettings): Observable<EstimoteLocation> =
            packets(settings, PacketParser::toEstimoteLocation)

    override fun provideEddystoneUid(settings: EddystoneScanSettings): Observable<EddystoneUid> =
            packets(settings, PacketParser::toEddystoneUid)

    override fun provideEstimoteMesh(settings: EstimoteMeshScanSettings): Observable<EstimoteMesh> =
            packets(settings, PacketParser::toEstimoteMesh)

    override fun provideConnectivity(settings: ConnectivityScanSettings): Observable<EstimoteConnectivity> =
            packets(settings, PacketParser::toEstimoteConnectivity)

    /**
     * defer takes a new scanner on each subscription, so a missing LE scanner becomes onError
     * rather than a throw at call time. RxJava 2 forbids null items, so a result that does not
     * parse becomes an empty list and is skipped.
     */
    private fun <P : Any> packets(settings: EstimoteScanSettings, parse: (EstimoteScanResult) -> P?): Observable<P> =
            Observable.defer { scanner.get().scan(settings) }
                    .flatMapIterable<P> { listOfNotNull(parse(it)) }
}
