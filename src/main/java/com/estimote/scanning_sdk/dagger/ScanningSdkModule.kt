/*
 * Builds the scan stack from the application context: an LE scanner taken from the system
 * BluetoothManager, plus transformers that turn scan settings into Android scan settings and
 * filters, with a packet provider on top. The packet provider is scoped to the component, but a
 * new scanner is built each time its provider is asked, so Bluetooth state is read when a scan
 * starts, not when the graph is made.
 */
package com.estimote.scanning_sdk.dagger

import android.bluetooth.BluetoothManager
import android.content.Context
import com.estimote.scanning_sdk.packet_provider.PacketParser
import com.estimote.scanning_sdk.packet_provider.PacketProvider
import com.estimote.scanning_sdk.packet_provider.ScannerPacketProvider
import com.estimote.scanning_sdk.packet_provider.scanner.NougatBleEstimoteScanner
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.IBeaconFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.NougatScanFiltersTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers.ServiceDataFilterTransformer
import com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers.NugatScanSettingsTransformer
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The application context is kept for the component's life because provideEstimoteScanner reads
 * the Bluetooth service from it on every call. The nine filter transformers follow the order of
 * the visit methods in ScanSettingsVisitor: iBeacon, Eddystone, telemetry, location, mesh, mirror,
 * UWB, nearable, connectivity.
 */
@Module
internal class ScanningSdkModule(private val applicationContext: Context) {

    /**
     * Unscoped and called at each scan's start: the LE scanner exists only while Bluetooth is on.
     * Mirror, UWB and nearable have no frame of their own here, so they filter on the service only.
     */
    @Provides
    fun provideEstimoteScanner(): EstimoteScanner =
            NougatBleEstimoteScanner(
                    (applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)
                            ?.adapter?.bluetoothLeScanner
                            ?: throw IllegalStateException("No Bluetooth LE scanner: Bluetooth is off or absent"),
                    NugatScanSettingsTransformer(),
                    NougatScanFiltersTransformer(
                            IBeaconFilterTransformer(),
                            ServiceDataFilterTransformer(PacketParser.EDDYSTONE_SERVICE, PacketParser.EDDYSTONE_UID_FRAME),
                            ServiceDataFilterTransformer(PacketParser.EDDYSTONE_SERVICE, PacketParser.EDDYSTONE_TLM_FRAME),
                            ServiceDataFilterTransformer(PacketParser.ESTIMOTE_SERVICE, PacketParser.LOCATION_FRAME),
                            ServiceDataFilterTransformer(PacketParser.ESTIMOTE_SERVICE, PacketParser.MESH_FRAME),
                            ServiceDataFilterTransformer(PacketParser.ESTIMOTE_SERVICE, null),
                            ServiceDataFilterTransformer(PacketParser.ESTIMOTE_SERVICE, null),
                            ServiceDataFilterTransformer(PacketParser.ESTIMOTE_SERVICE, null),
                            ServiceDataFilterTransformer(PacketParser.ESTIMOTE_SERVICE, PacketParser.CONNECTIVITY_FRAME)
                    )
            )

    /**
     * The scanner arrives as a Provider, so building this singleton never touches Bluetooth.
     * ScannerPacketProvider calls get() inside Observable.defer, so each subscription gets a fresh
     * scanner, and the "Bluetooth off" IllegalStateException goes to that scan's onError.
     */
    @Provides
    @Singleton
    fun providePacketProvider(estimoteScanner: Provider<EstimoteScanner>): PacketProvider =
            ScannerPacketProvider(estimoteScanner)
}
