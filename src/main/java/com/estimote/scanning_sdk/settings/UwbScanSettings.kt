/*
 * UWB scan settings holding only a power mode; accept calls visit(UwbScanSettings).
 */
package com.estimote.scanning_sdk.settings

data class UwbScanSettings(override val powerMode: EstimoteScanSettings.ScanPowerMode) : EstimoteScanSettings {
    override fun <T> accept(visitor: ScanSettingsVisitor<T>): T = visitor.visit(this)
}
