/*
 * Launches iBeacon scans and adds three optional values, a UUID, a major and a minor, to the
 * inherited power mode. Each new setter stores one of them and returns the concrete launcher so
 * calls can chain. All four values are copied into IBeaconScanSettings when start() runs.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.internal_plugins_api.scanning_stack.IBeacon
import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.IBeaconScanSettings

import java.util.UUID

internal class SimpleIBeaconScanLauncher(useCase: ScanUseCase<IBeaconScanSettings, IBeacon>) :
        BaseScanLauncher<IBeaconScanSettings, IBeacon, SimpleIBeaconScanLauncher>(useCase),
        EstimoteScanningSdk.IBeaconScanLauncher {

    /**
     * Null means the value was never set, and it is passed on to the settings as null.
     */
    internal var major: Short? = null
    internal var minor: Short? = null
    internal var uuid: UUID? = null

    private val buildSettings = { launcher: SimpleIBeaconScanLauncher ->
        IBeaconScanSettings(launcher.powerMode, launcher.uuid, launcher.major, launcher.minor)
    }

    override fun withUuid(uuid: UUID): SimpleIBeaconScanLauncher {
        this.uuid = uuid
        return this
    }

    override fun withMajor(major: Short): SimpleIBeaconScanLauncher {
        this.major = major
        return this
    }

    override fun withMinor(minor: Short): SimpleIBeaconScanLauncher {
        this.minor = minor
        return this
    }

    override fun getBuildSettings(): (SimpleIBeaconScanLauncher) -> IBeaconScanSettings {
        return buildSettings
    }
}
