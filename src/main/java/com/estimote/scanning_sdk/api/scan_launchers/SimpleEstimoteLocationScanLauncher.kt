/*
 * Launches Estimote Location scans, building their settings from the inherited power mode alone.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning_stack.EstimoteLocation
import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteLocationScanSettings

internal class SimpleEstimoteLocationScanLauncher(useCase: ScanUseCase<EstimoteLocationScanSettings, EstimoteLocation>) :
        BaseScanLauncher<EstimoteLocationScanSettings, EstimoteLocation, SimpleEstimoteLocationScanLauncher>(useCase),
        EstimoteScanningSdk.EstimoteLocationScanLauncher {

    /**
     * Returns the property declared below it. That property is set during construction, and this
     * is only called from start() afterwards, so the function handed back is always present.
     */
    override fun getBuildSettings(): (SimpleEstimoteLocationScanLauncher) -> EstimoteLocationScanSettings {
        return this.buildSettings
    }

    private val buildSettings = { launcher: SimpleEstimoteLocationScanLauncher ->
        EstimoteLocationScanSettings(launcher.powerMode)
    }
}
