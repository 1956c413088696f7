/*
 * Launches Estimote Mesh scans; the only configuration beyond the callbacks is the power mode.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning_stack.EstimoteMesh
import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteMeshScanSettings

internal class SimpleMeshScanLauncher(usecase: ScanUseCase<EstimoteMeshScanSettings, EstimoteMesh>) :
        BaseScanLauncher<EstimoteMeshScanSettings, EstimoteMesh, SimpleMeshScanLauncher>(usecase),
        EstimoteScanningSdk.MeshScanLauncher {

    /**
     * Uses the power mode set last; for example, withLowPowerMode() followed by
     * withLowLatencyPowerMode() yields LOW_LATENCY.
     */
    private val buildSettings = { launcher: SimpleMeshScanLauncher ->
        EstimoteMeshScanSettings(launcher.powerMode)
    }

    override fun getBuildSettings(): (SimpleMeshScanLauncher) -> EstimoteMeshScanSettings {
        return this.buildSettings
    }
}
