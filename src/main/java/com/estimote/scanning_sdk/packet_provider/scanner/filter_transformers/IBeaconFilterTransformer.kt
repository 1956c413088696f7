package com.estimote.scanning_sdk.packet_provider.scanner.filter_transformers

import android.bluetooth.le.ScanFilter
import com.estimote.scanning_sdk.packet_provider.PacketParser
import com.estimote.scanning_sdk.settings.IBeaconScanSettings
import java.nio.ByteBuffer

/**
 * One manufacturer-data filter on company 0x004C: the 0x02 0x15 prefix always, and the uuid,
 * major and minor bytes only when the settings give them (see PacketParser.toIBeacon).
 */
internal class IBeaconFilterTransformer : NougatScanFiltersTransformer.ScanFilterTransformer<IBeaconScanSettings> {

    override fun transform(settings: IBeaconScanSettings): List<ScanFilter> {
        // The array is 23 bytes, the minimum PacketParser.toIBeacon accepts, and the measured
        // power byte stays unmasked.
        val data = ByteArray(23)
        val mask = ByteArray(23)
        fun require(offset: Int, bytes: ByteArray) {
            bytes.copyInto(data, offset)
            // A zero mask byte matches anything, so only the fields set below are compared.
            mask.fill(0xFF.toByte(), offset, offset + bytes.size)
        }
        require(0, byteArrayOf(0x02, 0x15))
        settings.uuid?.let { require(2, ByteBuffer.allocate(16).putLong(it.mostSignificantBits).putLong(it.leastSignificantBits).array()) }
        // ByteBuffer is big-endian by default, matching the parser, so short -1 is written as 0xFF
        // 0xFF.
        settings.major?.let { require(18, ByteBuffer.allocate(2).putShort(it).array()) }
        settings.minor?.let { require(20, ByteBuffer.allocate(2).putShort(it).array()) }
        return listOf(ScanFilter.Builder().setManufacturerData(PacketParser.APPLE_COMPANY_ID, data, mask).build())
    }
}
