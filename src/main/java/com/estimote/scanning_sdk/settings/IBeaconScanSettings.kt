package com.estimote.scanning_sdk.settings

import java.util.UUID

/**
 * A null uuid, major or minor matches any value.
 */
data class IBeaconScanSettings(
        override val powerMode: EstimoteScanSettings.ScanPowerMode,
        val uuid: UUID?,
        val major: Short?,
        val minor: Short?
) : EstimoteScanSettings {
    /**
     * Major and minor are signed Shorts, and the filters and the parser treat them as 0..65535.
     */
    override fun <T> accept(visitor: ScanSettingsVisitor<T>): T = visitor.visit(this)
}
