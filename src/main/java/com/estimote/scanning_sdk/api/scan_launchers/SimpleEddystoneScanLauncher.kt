/*
 * Launches Eddystone UID scans, whose settings hold nothing but the power mode picked through the
 * inherited setters.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning_stack.EddystoneUid
import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EddystoneScanSettings

internal class SimpleEddystoneScanLauncher(useCase: ScanUseCase<EddystoneScanSettings, EddystoneUid>) :
        BaseScanLauncher<EddystoneScanSettings, EddystoneUid, SimpleEddystoneScanLauncher>(useCase),
        EstimoteScanningSdk.EddystoneScanLauncher {

    /**
     * Runs once per start(), so each start builds a fresh EddystoneScanSettings from the power
     * mode current at that moment.
     */
    private val buildSettings = { launcher: SimpleEddystoneScanLauncher ->
        EddystoneScanSettings(launcher.powerMode)
    }

    override fun getBuildSettings(): (SimpleEddystoneScanLauncher) -> EddystoneScanSettings {
        return buildSettings
    }
}
