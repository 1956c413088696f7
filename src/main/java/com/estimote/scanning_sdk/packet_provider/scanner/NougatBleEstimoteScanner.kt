/*
 * Wraps Android BLE scanning in an RxJava Observable, so each subscription runs its own platform
 * scan. When subscribed, it builds a ScanCallback and registers cleanup. It then converts the
 * Estimote settings through two visitors, one giving scan filters and one giving platform
 * ScanSettings, and starts the scan. Every platform result becomes an EstimoteScanResult. A
 * failure code ends the stream with an error, and disposing the subscription stops the scan.
 */
package com.estimote.scanning_sdk.packet_provider.scanner

import android.annotation.TargetApi
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build

import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner
import com.estimote.scanning_sdk.settings.EstimoteScanSettings
import com.estimote.scanning_sdk.settings.ScanSettingsVisitor

import io.reactivex.Observable

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class NougatBleEstimoteScanner(
    private val bluetoothLeScanner: BluetoothLeScanner,
    private val scanSettingsTransformer: ScanSettingsVisitor<ScanSettings>,
    scanFiltersTransformer: ScanSettingsVisitor<List<ScanFilter>>,
) : EstimoteScanner {

    private val scanFiltersTransformer: ScanSettingsVisitor<List<ScanFilter>> =
        scanFiltersTransformer


    @TargetApi(Build.VERSION_CODES.N)
    override fun scan(scanSettings: EstimoteScanSettings): Observable<EstimoteScanResult> =
        Observable.create<EstimoteScanResult> { emitter ->
            val scanCallback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    emitter.onNext(result.toEstimoteScanResult())
                }

                // Batched results are emitted one at a time, in list order, so subscribers never
                // see batches.
                override fun onBatchScanResults(results: MutableList<ScanResult>) {
                    for (result in results)
                        emitter.onNext(result.toEstimoteScanResult())
                }

                // After this error the emitter is terminated, and later results from the same
                // callback are not delivered.
                override fun onScanFailed(errorCode: Int) {
                    emitter.onError(Exception("Bluetooth Low Energy scan failed with error code: $errorCode"))
                }
            }

            // This is registered before startScan and captures the same callback object, since
            // stopScan identifies the scan by its callback. It also means a subscription disposed
            // early still stops the scan.
            emitter.setCancellable { bluetoothLeScanner.stopScan(scanCallback) }

            // The settings are converted on every subscription, so each scan uses the filters and
            // settings current at subscribe time.
            val scanFilters = scanSettings.accept(scanFiltersTransformer)
            val bluetoothSettings = scanSettings.accept(scanSettingsTransformer)
            bluetoothLeScanner.startScan(scanFilters, bluetoothSettings, scanCallback)
        }


    private fun ScanResult.toEstimoteScanResult() = EstimoteScanResult(
        device,
        rssi,
        timestampNanos,
        scanRecord
    )
}
