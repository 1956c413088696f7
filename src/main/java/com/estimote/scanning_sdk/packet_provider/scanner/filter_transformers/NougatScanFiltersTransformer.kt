/*
 * Turns an EstimoteScanSettings into a list of Android ScanFilters by double dispatch. Calling
 * settings.accept(this) picks the visit overload that matches the settings' concrete type. That
 * overload hands the settings to the one transformer injected for that type. Nine settings types
 * map to nine transformers. The class keeps no other state, so its output is exactly what the
 * chosen transformer returns. The BLE scanner in this package takes a visitor of this shape and
 * feeds its result to startScan.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanFilter
import android.os.Build

import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor
import com.estimote.scanning_sdk.settings.UwbScanSettings

@TargetApi(Build.VERSION_CODES.N)
class NougatScanFiltersTransformer(
    toIBeaconFilterTransformer: ScanFilterTransformer<in IBeaconScanSettings>,
    toEddystoneUidFilterTransformer: ScanFilterTransformer<in EddystoneScanSettings>,
    toTelemetryFilterTransformer: ScanFilterTransformer<in EstimoteTelemetryScanSettings>,
    toEstimoteLocationFilterTransformer: ScanFilterTransformer<in EstimoteLocationScanSettings>,
    toEstimoteMeshFilterTransformer: ScanFilterTransformer<in EstimoteMeshScanSettings>,
    toMirrorFilterTransformer: ScanFilterTransformer<in MirrorScanSettings>,
    toUwbFilterTransformer: ScanFilterTransformer<in UwbScanSettings>,
    toNearableFilterTransformer: ScanFilterTransformer<in NearableScanSettings>,
    toConnectivityFilterTransformer: ScanFilterTransformer<in ConnectivityScanSettings>
) : ScanSettingsVisitor<List<ScanFilter>> {

    /**
     * The constructor takes contravariant transformers so that one accepting a supertype of the
     * settings can be passed in; transform only consumes its argument.
     */
    private val toIBeaconFilterTransformer =
        toIBeaconFilterTransformer
    /**
     * Like the other fields, it keeps its in-projected type. It can therefore only be given values
     * to consume, while its return type stays List<ScanFilter>.
     */
    private val toEddystoneUidFilterTransformer =
        toEddystoneUidFilterTransformer

    private val toTelemetryFilterTransformer =
        toTelemetryFilterTransformer

    private val toEstimoteLocationFilterTransformer =
        toEstimoteLocationFilterTransformer

    private val toEstimoteMeshFilterTransformer =
        toEstimoteMeshFilterTransformer
    
    private val toMirrorFilterTransformer =
        toMirrorFilterTransformer

    private val toUwbFilterTransformer =
        toUwbFilterTransformer

    private val toNearableFilterTransformer =
        toNearableFilterTransformer

    private val toConnectivityFilterTransformer =
        toConnectivityFilterTransformer


    /**
     * Each visit overload only delegates, so the filters built for a settings type are changed in
     * its transformer, not here.
     */
    override fun visit(iBeaconScanSettings: IBeaconScanSettings): List<ScanFilter> {
        return toIBeaconFilterTransformer.transform(iBeaconScanSettings)
    }

    /**
     * Every EddystoneScanSettings is routed to this single transformer, whatever else the settings
     * contain.
     */
    override fun visit(eddystoneScanSettings: EddystoneScanSettings): List<ScanFilter> {
        return toEddystoneUidFilterTransformer.transform(eddystoneScanSettings)
    }

    override fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings): List<ScanFilter> {
        return toTelemetryFilterTransformer.transform(telemetryScanSettings)
    }

    override fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings): List<ScanFilter> {
        return toEstimoteLocationFilterTransformer.transform(estimoteLocationScanSettings)
    }

    /**
     * Mesh settings get their own transformer, separate from the location one, even though both
     * are Estimote types.
     */
    override fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings): List<ScanFilter> {
        return toEstimoteMeshFilterTransformer.transform(estimoteMeshScanSettings)
    }
    
    override fun visit(mirrorScanSettings: MirrorScanSettings): List<ScanFilter> {
        return toMirrorFilterTransformer.transform(mirrorScanSettings)
    }

    override fun visit(uwbScanSettings: UwbScanSettings): List<ScanFilter> {
        return toUwbFilterTransformer.transform(uwbScanSettings)
    }

    /**
     * The list returned here goes back unchanged to whoever called accept.
     */
    override fun visit(nearableScanSettings: NearableScanSettings): List<ScanFilter> {
        return toNearableFilterTransformer.transform(nearableScanSettings)
    }

    /**
     * As in every overload, the returned list is not copied or merged with any other transformer's
     * output.
     */
    override fun visit(connectivityScanSettings: ConnectivityScanSettings): List<ScanFilter> {
        return toConnectivityFilterTransformer.transform(connectivityScanSettings)
    }

    /**
     * Builds the filters for one settings type. SETTINGS_TYPE appears only as an input, which is
     * what lets the constructor take `in` projections.
     */
    interface ScanFilterTransformer<SETTINGS_TYPE> {
        /**
         * Any result, including an empty list, is handed back through visit as it stands. Null is
         * ruled out by the non-null return type.
         */
        fun transform(settings: SETTINGS_TYPE): List<ScanFilter>
    }
}
