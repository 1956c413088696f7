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

/**
 * Visitor that turns each kind of scan settings into BLE scan filters by handing it to the
 * transformer for that kind. Every visit returns the delegate's list as is, with nothing added or
 * merged.
 */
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
     * settings can be passed in. Narrowing to the exact type here is sound because transform only
     * consumes its argument. The cast is unchecked and erased at runtime, so it never fails by
     * itself.
     */
    private val toIBeaconFilterTransformer =
        toIBeaconFilterTransformer as ScanFilterTransformer<IBeaconScanSettings>
    private val toEddystoneUidFilterTransformer =
        toEddystoneUidFilterTransformer as ScanFilterTransformer<EddystoneScanSettings>

    private val toTelemetryFilterTransformer =
        toTelemetryFilterTransformer as ScanFilterTransformer<EstimoteTelemetryScanSettings>

    private val toEstimoteLocationFilterTransformer =
        toEstimoteLocationFilterTransformer as ScanFilterTransformer<EstimoteLocationScanSettings>

    private val toEstimoteMeshFilterTransformer =
        toEstimoteMeshFilterTransformer as ScanFilterTransformer<EstimoteMeshScanSettings>
    
    private val toMirrorFilterTransformer =
        toMirrorFilterTransformer as ScanFilterTransformer<MirrorScanSettings>

    private val toUwbFilterTransformer =
        toUwbFilterTransformer as ScanFilterTransformer<UwbScanSettings>

    private val toNearableFilterTransformer =
        toNearableFilterTransformer as ScanFilterTransformer<NearableScanSettings>

    private val toConnectivityFilterTransformer =
        toConnectivityFilterTransformer as ScanFilterTransformer<ConnectivityScanSettings>


    override fun visit(iBeaconScanSettings: IBeaconScanSettings): List<ScanFilter> {
        return toIBeaconFilterTransformer.transform(iBeaconScanSettings)
    }

    override fun visit(eddystoneScanSettings: EddystoneScanSettings): List<ScanFilter> {
        return toEddystoneUidFilterTransformer.transform(eddystoneScanSettings)
    }

    override fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings): List<ScanFilter> {
        return toTelemetryFilterTransformer.transform(telemetryScanSettings)
    }

    override fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings): List<ScanFilter> {
        return toEstimoteLocationFilterTransformer.transform(estimoteLocationScanSettings)
    }

    override fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings): List<ScanFilter> {
        return toEstimoteMeshFilterTransformer.transform(estimoteMeshScanSettings)
    }
    
    override fun visit(mirrorScanSettings: MirrorScanSettings): List<ScanFilter> {
        return toMirrorFilterTransformer.transform(mirrorScanSettings)
    }

    override fun visit(uwbScanSettings: UwbScanSettings): List<ScanFilter> {
        return toUwbFilterTransformer.transform(uwbScanSettings)
    }

    override fun visit(nearableScanSettings: NearableScanSettings): List<ScanFilter> {
        return toNearableFilterTransformer.transform(nearableScanSettings)
    }

    override fun visit(connectivityScanSettings: ConnectivityScanSettings): List<ScanFilter> {
        return toConnectivityFilterTransformer.transform(connectivityScanSettings)
    }

    /**
     * Builds the filters for one settings type. SETTINGS_TYPE appears only as an input, which is
     * what lets the constructor take `in` projections and cast them as above.
     */
    interface ScanFilterTransformer<SETTINGS_TYPE> {
        fun transform(settings: SETTINGS_TYPE): List<ScanFilter>
    }
}
