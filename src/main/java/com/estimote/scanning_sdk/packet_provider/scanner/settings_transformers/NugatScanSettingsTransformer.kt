/*
 * Turns each of the SDK's scan settings types into an Android ScanSettings by double dispatch: a
 * settings object accepts this visitor, the matching visit overload runs, and that overload passes
 * only the power mode to one shared builder helper. The class keeps no fields, so one instance can
 * serve any number of calls. Two settings of different types with the same power mode yield
 * equivalent Android settings.
 */
package com.estimote.scanning_sdk.packet_provider.scanner.settings_transformers

import android.annotation.TargetApi
import android.bluetooth.le.ScanSettings
import android.os.Build

import com.estimote.scanning_sdk.settings.ConnectivityScanSettings
import com.estimote.scanning_sdk.settings.EddystoneScanSettings
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import com.estimote.scanning_sdk.settings.EstimoteTelemetryScanSettings
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import com.estimote.scanning_sdk.settings.MirrorScanSettings
import com.estimote.scanning_sdk.settings.NearableScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor
import com.estimote.scanning_sdk.settings.UwbScanSettings

/**
 * Every settings type maps to Android scan settings with the scan mode of its power mode, and a
 * report delay of 0, so each result is delivered as soon as it is found rather than batched. TargetApi
 * only silences lint for API 24 calls and adds no runtime check, so nothing here stops this class
 * from running on an older device.
 */
@TargetApi(Build.VERSION_CODES.N)
internal class NugatScanSettingsTransformer : ScanSettingsVisitor<ScanSettings> {

    /**
     * Every overload here reads nothing but powerMode, so any other property of these settings
     * objects has no effect on the Android scan settings built in this class.
     */
    override fun visit(iBeaconScanSettings: IBeaconScanSettings): ScanSettings {
        return getSettingsByPowerMode(iBeaconScanSettings.powerMode)
    }

    override fun visit(eddystoneScanSettings: EddystoneScanSettings): ScanSettings {
        return getSettingsByPowerMode(eddystoneScanSettings.powerMode)
    }

    override fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings): ScanSettings {
        return getSettingsByPowerMode(telemetryScanSettings.powerMode)
    }

    override fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings): ScanSettings {
        return getSettingsByPowerMode(estimoteLocationScanSettings.powerMode)
    }

    override fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings): ScanSettings {
        return getSettingsByPowerMode(estimoteMeshScanSettings.powerMode)
    }

    override fun visit(mirrorScanSettings: MirrorScanSettings): ScanSettings {
        return getSettingsByPowerMode(mirrorScanSettings.powerMode)
    }

    override fun visit(uwbScanSettings: UwbScanSettings): ScanSettings {
        return getSettingsByPowerMode(uwbScanSettings.powerMode)
    }

    override fun visit(nearableScanSettings: NearableScanSettings): ScanSettings {
        return getSettingsByPowerMode(nearableScanSettings.powerMode)
    }

    override fun visit(connectivityScanSettings: ConnectivityScanSettings): ScanSettings {
        return getSettingsByPowerMode(connectivityScanSettings.powerMode)
    }

    /**
     * Builds a new ScanSettings on every call; for example, BALANCED yields scan mode
     * SCAN_MODE_BALANCED with a report delay of 0.
     */
    private fun getSettingsByPowerMode(powerMode: EstimoteScanSettings.ScanPowerMode) =
            ScanSettings.Builder()
                    .setReportDelay(0)
                    .setScanMode(when (powerMode) {
                        // This when is an expression with no else branch, so the compiler requires
                        // it to cover every ScanPowerMode constant; adding a constant to that enum
                        // stops compilation here until it is given a mapping.
                        EstimoteScanSettings.ScanPowerMode.LOW_POWER -> ScanSettings.SCAN_MODE_LOW_POWER
                        EstimoteScanSettings.ScanPowerMode.BALANCED -> ScanSettings.SCAN_MODE_BALANCED
                        EstimoteScanSettings.ScanPowerMode.LOW_LATENCY -> ScanSettings.SCAN_MODE_LOW_LATENCY
                    })
                    .build()
}
