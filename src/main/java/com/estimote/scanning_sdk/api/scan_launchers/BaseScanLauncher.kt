/*
 * Holds the shared builder state for every scan launcher: chained setters record a power mode and
 * two callbacks, and start() hands them to the scan use case. Each subclass names itself as
 * LAUNCHER and supplies a function that turns its own instance into a settings object. This lets
 * the base class build settings without knowing the subclass's fields. Nothing reaches the use
 * case until start() is called.
 */
package com.estimote.scanning_sdk.api.scan_launchers

import com.estimote.scanning_sdk.api.EstimoteScanningSdk
import com.estimote.scanning_sdk.api.use_cases.ScanUseCase
import com.estimote.scanning_sdk.settings.EstimoteScanSettings

internal abstract class BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE,
        LAUNCHER : BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER>>(
        scanUseCase: ScanUseCase<SETTINGS_TYPE, PACKET_TYPE>) : EstimoteScanningSdk.ScanLauncher<PACKET_TYPE> {

    internal val scanUseCase = scanUseCase

    /**
     * Both callbacks default to no-ops and the power mode defaults to BALANCED, so start() works
     * even when no setter was called.
     */
    internal var onErrorOccurred: (t: Throwable) -> Unit = {}
    internal var onPacketFound: (packet: PACKET_TYPE) -> Unit = {}
    internal var powerMode: EstimoteScanSettings.ScanPowerMode = EstimoteScanSettings.ScanPowerMode.BALANCED

    override fun withLowPowerMode(): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        powerMode = EstimoteScanSettings.ScanPowerMode.LOW_POWER
        return this
    }

    override fun withBalancedPowerMode(): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        powerMode = EstimoteScanSettings.ScanPowerMode.BALANCED
        return this
    }

    override fun withLowLatencyPowerMode(): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        powerMode = EstimoteScanSettings.ScanPowerMode.LOW_LATENCY
        return this
    }

    override fun withOnPacketFoundAction(onPacketFound: (PACKET_TYPE) -> Unit): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        this.onPacketFound = onPacketFound
        return this
    }

    override fun withOnScanErrorAction(onErrorOccurred: (Throwable) -> Unit): BaseScanLauncher<SETTINGS_TYPE, PACKET_TYPE, LAUNCHER> {
        this.onErrorOccurred = onErrorOccurred
        return this
    }

    /**
     * The settings and the callbacks are read at this moment, so setter calls made after start()
     * do not reach the scan it began.
     */
    override fun start(): EstimoteScanningSdk.ScanHandler {
        // The concrete launcher turns its own configuration into scan settings
        return scanUseCase.run(getBuildSettings()(this as LAUNCHER), onPacketFound, onErrorOccurred)
    }

    abstract fun getBuildSettings() : (LAUNCHER) -> SETTINGS_TYPE
}
