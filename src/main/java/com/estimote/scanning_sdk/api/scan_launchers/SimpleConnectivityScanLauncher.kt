/*
 * Launches connectivity scans; besides the callbacks, the only setting is the power mode inherited
 * from the base launcher.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning_stack.EstimoteConnectivity
import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.ConnectivityScanSettings

internal class SimpleConnectivityScanLauncher(useCase: ScanUseCase<ConnectivityScanSettings, EstimoteConnectivity>) :
        BaseScanLauncher<ConnectivityScanSettings, EstimoteConnectivity, SimpleConnectivityScanLauncher>(useCase),
        EstimoteScanningSdk.ConnectivityScanLauncher {

    /**
     * Reads the launcher passed in rather than this; start() passes the same object. The settings
     * carry only the chosen power mode, or BALANCED if no power setter ran.
     */
    private val buildSettings = { launcher: SimpleConnectivityScanLauncher ->
        ConnectivityScanSettings(launcher.powerMode)
    }

    override fun getBuildSettings(): (SimpleConnectivityScanLauncher) -> ConnectivityScanSettings {
        return this.buildSettings
    }
}
