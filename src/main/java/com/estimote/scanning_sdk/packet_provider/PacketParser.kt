package com.estimote.scanning_sdk.packet_provider

import android.os.ParcelUuid
import com.estimote.internal_plugins_api.scanning_stack.EddystoneUidPacket
import com.estimote.internal_plugins_api.scanning_stack.EstimoteConnectivityPacket
import com.estimote.internal_plugins_api.scanning_stack.EstimoteLocationPacket
import com.estimote.internal_plugins_api.scanning_stack.EstimoteMeshPacket
import com.estimote.internal_plugins_api.scanning_stack.IBeaconPacket
import com.estimote.internal_plugins_api.scanning_stack.MacAddress
import com.estimote.scanning_sdk.packet_provider.scanner.EstimoteScanResult
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Turns a scan result into a packet of one kind, or null when its record holds no such frame (or
 * one too short). Every packet carries the device's MAC address, the rssi and the result's
 * timestampNanos. Multi-byte numbers are big-endian; ids are lowercase hex.
 */
internal object PacketParser {

    const val APPLE_COMPANY_ID = 0x004C
    val EDDYSTONE_SERVICE: ParcelUuid = ParcelUuid.fromString("0000feaa-0000-1000-8000-00805f9b34fb")
    val ESTIMOTE_SERVICE: ParcelUuid = ParcelUuid.fromString("0000fe9a-0000-1000-8000-00805f9b34fb")
    const val EDDYSTONE_UID_FRAME: Byte = 0x00
    const val EDDYSTONE_TLM_FRAME: Byte = 0x20
    const val LOCATION_FRAME: Byte = 0x01
    const val MESH_FRAME: Byte = 0x02
    const val CONNECTIVITY_FRAME: Byte = 0x03

    /**
     * iBeacon, manufacturer data of company 0x004C (bytes after the company id):
     * [0] 0x02 [1] 0x15 [2..17] proximity UUID [18..19] major [20..21] minor
     * [22] measured power at 1 m (signed dBm).
     */
    fun toIBeacon(result: EstimoteScanResult): IBeaconPacket? {
        // Android returns the bytes after the two-byte company id, which is why the offsets start
        // at the 0x02 type byte.
        val data = result.scanRecord?.getManufacturerSpecificData(APPLE_COMPANY_ID) ?: return null
        // Longer data is accepted, and the bytes past index 22 are ignored.
        if (data.size < 23 || data[0] != 0x02.toByte() || data[1] != 0x15.toByte()) return null
        // Position 2, limit 22. The reads below take the UUID's high and low longs, then major,
        // then minor, so their order must not change.
        val buffer = ByteBuffer.wrap(data, 2, 20)
        // Measured power is sign-extended: byte 0xC5 becomes -59.
        return IBeaconPacket(UUID(buffer.long, buffer.long), buffer.unsignedShort(), buffer.unsignedShort(),
                result.macAddress(), data[22].toInt(), result.rssi, result.timestampNanos)
    }

    /**
     * Eddystone-UID, service data of UUID 0xFEAA (open Eddystone spec):
     * [0] frame type 0x00 [1] tx power at 0 m [2..11] namespace [12..17] instance [18..19] reserved
     * (may be absent).
     */
    fun toEddystoneUid(result: EstimoteScanResult): EddystoneUidPacket? {
        // This needs 18 bytes, not 20, so a frame without the reserved bytes still parses.
        val data = frame(result, EDDYSTONE_SERVICE, EDDYSTONE_UID_FRAME, 18) ?: return null
        return EddystoneUidPacket(data.hex(2, 10), data.hex(12, 6), result.macAddress(), result.rssi, result.timestampNanos)
    }

    /**
     * Location, service data of UUID 0xFE9A, 12 bytes:
     * [0] frame type 0x01 [1] protocol version [2..9] device id [10] channel
     * [11] measured power at 1 m (signed dBm).
     */
    fun toEstimoteLocation(result: EstimoteScanResult): EstimoteLocationPacket? {
        val data = frame(result, ESTIMOTE_SERVICE, LOCATION_FRAME, 12) ?: return null
        // Channel and protocol version are masked to 0..255, while measured power stays signed.
        return EstimoteLocationPacket(data.hex(2, 8), data[10].toInt() and 0xFF, data[1].toInt() and 0xFF, data[11].toInt(),
                result.macAddress(), result.rssi, result.timestampNanos)
    }

    /**
     * Mesh, service data of UUID 0xFE9A, 21 bytes:
     * [0] frame type 0x02 [1..8] device id [9..10] mesh id [11..12] mesh report hash
     * [13..14] settings version [15..17] app version major, minor, patch [18..20] bootloader version.
     */
    fun toEstimoteMesh(result: EstimoteScanResult): EstimoteMeshPacket? {
        val data = frame(result, ESTIMOTE_SERVICE, MESH_FRAME, 21) ?: return null
        // Kotlin evaluates arguments in call order. meshId, meshReportHash and settingsVersion
        // must stay in that order to read bytes 9..14 in sequence.
        val buffer = ByteBuffer.wrap(data, 9, 6)
        return EstimoteMeshPacket(data.hex(1, 8), meshId = buffer.unsignedShort(), meshReportHash = buffer.unsignedShort(),
                settingsVersion = buffer.unsignedShort(), appVersion = data.version(15), bootloaderVersion = data.version(18),
                macAddress = result.macAddress(), rssi = result.rssi, timestamp = result.timestampNanos)
    }

    /**
     * Connectivity, service data of UUID 0xFE9A, 16 bytes:
     * [0] frame type 0x03 [1..8] device id [9..11] bootloader version major, minor, patch
     * [12..14] app version [15] flags: bit 0 shake to connect, bit 1 near to connect.
     */
    fun toEstimoteConnectivity(result: EstimoteScanResult): EstimoteConnectivityPacket? {
        val data = frame(result, ESTIMOTE_SERVICE, CONNECTIVITY_FRAME, 16) ?: return null
        // Only bits 0 and 1 are read, and the rest of the byte is ignored.
        val flags = data[15].toInt()
        return EstimoteConnectivityPacket(data.hex(1, 8), data.version(9), data.version(12), flags and 1 != 0, flags and 2 != 0,
                result.macAddress(), result.rssi, result.timestampNanos)
    }

    private fun frame(result: EstimoteScanResult, service: ParcelUuid, frameType: Byte, minSize: Int): ByteArray? =
            result.scanRecord?.getServiceData(service)?.takeIf { it.size >= minSize && it[0] == frameType }

    private fun EstimoteScanResult.macAddress() = MacAddress(device.address)

    /**
     * Bytes 0xFF 0xFE read as short -2, which the mask turns into 65534.
     */
    private fun ByteBuffer.unsignedShort() = short.toInt() and 0xFFFF

    /**
     * This gives two lowercase digits per byte: 0x0A, 0xFF becomes "0aff".
     */
    private fun ByteArray.hex(offset: Int, length: Int) =
            copyOfRange(offset, offset + length).joinToString("") { "%02x".format(it.toInt() and 0xFF) }

    /**
     * This joins three unsigned bytes with dots: 1, 0, 0xFF becomes "1.0.255".
     */
    private fun ByteArray.version(offset: Int) =
            (offset until offset + 3).joinToString(".") { (this[it].toInt() and 0xFF).toString() }
}
