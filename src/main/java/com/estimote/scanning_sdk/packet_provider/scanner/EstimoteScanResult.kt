package com.estimote.scanning_sdk.packet_provider.scanner

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

/**
 * One BLE sighting: timestampNanos is ScanResult's (elapsed realtime, in nanoseconds).
 */
data class EstimoteScanResult(
        val device: BluetoothDevice,
        val rssi: Int,
        val timestampNanos: Long,
        val scanRecord: ScanRecord?
)
