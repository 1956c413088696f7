package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.bluetooth.le.ScanFilter
import android.os.ParcelUuid

/**
 * One service-data filter on the given service UUID, and on the first data byte when a frame type
 * is given.
 */
internal class ServiceDataFilterTransformer<SETTINGS_TYPE>(
        private val serviceUuid: ParcelUuid,
        private val frameType: Byte?
) : NougatScanFiltersTransformer.ScanFilterTransformer<SETTINGS_TYPE> {

    /**
     * The settings argument is ignored, so an instance yields the same single filter for every
     * scan.
     */
    override fun transform(settings: SETTINGS_TYPE): List<ScanFilter> =
            listOf(ScanFilter.Builder()
                    .setServiceData(serviceUuid, frameType?.let { byteArrayOf(it) } ?: byteArrayOf())
                    .build())
}
