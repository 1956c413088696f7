/*
 * Double dispatch over the nine settings kinds: each class's accept calls the overload for its own
 * type, so a visitor returns a per-kind result without type checks. A new kind needs a new
 * overload here, which every implementation must then provide.
 */
package com.estimote.scanning_sdk.settings

interface ScanSettingsVisitor<T> {
    fun visit(iBeaconScanSettings: IBeaconScanSettings): T
    fun visit(eddystoneScanSettings: EddystoneScanSettings): T
    fun visit(telemetryScanSettings: EstimoteTelemetryScanSettings): T
    fun visit(estimoteLocationScanSettings: EstimoteLocationScanSettings): T
    fun visit(estimoteMeshScanSettings: EstimoteMeshScanSettings): T
    fun visit(mirrorScanSettings: MirrorScanSettings): T
    fun visit(uwbScanSettings: UwbScanSettings): T
    fun visit(nearableScanSettings: NearableScanSettings): T
    fun visit(connectivityScanSettings: ConnectivityScanSettings): T
}
