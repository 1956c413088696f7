package com.estimote.scanning_sdk.settings

/**
 * What one scan looks for; the scanner turns it into BLE filters and settings through a visitor.
 */
interface EstimoteScanSettings {

    enum class ScanPowerMode { LOW_POWER, BALANCED, LOW_LATENCY }

    val powerMode: ScanPowerMode

    /**
     * A new settings kind also needs its own overload in ScanSettingsVisitor.
     */
    fun <T> accept(visitor: ScanSettingsVisitor<T>): T
}
