/*
 * Drives the scanning SDK's public factory with advertisement bytes built here and delivered
 * through the Robolectric shadow LE scanner. deliver hands one ScanResult to every registered
 * callback without filtering. Each test therefore checks which packets reach each scan's action
 * and, separately, that the BLE ScanFilter each scan registered matches only its own frames. The
 * simple scanner registers its callbacks directly, while the foreground scanner works through
 * PacketProviderWrapperService, which the last test builds and binds by hand. iBeacon and
 * serviceData assemble a flags AD plus manufacturer or service data from hex.
 */
package com.estimote.scanning_sdk

import android.app.Application
import android.app.Notification
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import com.estimote.internal_plugins_api.scanning_stack.EddystoneUidPacket
import com.estimote.internal_plugins_api.scanning_stack.EstimoteConnectivityPacket
import com.estimote.internal_plugins_api.scanning_stack.EstimoteLocationPacket
import com.estimote.internal_plugins_api.scanning_stack.EstimoteMeshPacket
import com.estimote.internal_plugins_api.scanning_stack.IBeacon
import com.estimote.internal_plugins_api.scanning_stack.MacAddress
import com.estimote.internal_plugins_api.scanning_stack.Packet
import com.estimote.scanning_sdk.api.EstimoteScanningSdkFactory
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** Simple and foreground scanning through the public factory, with real advertisement bytes on the shadow LE scanner. */
@RunWith(RobolectricTestRunner::class)
class ScanningSdkTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val mac = "AA:BB:CC:DD:EE:FF"
    /**
     * Used both as the scan's UUID filter and as the advertised UUID, so the first iBeacon in each
     * test matches.
     */
    private val uuid = UUID.fromString("b9407f30-f5f8-466e-aff9-25556b57fe6d")

    @Before
    fun bluetoothOn() {
        // With the adapter off, start would register no LE scan and no callback would get the
        // frames.
        shadowOf(adapter).setEnabled(true)
    }

    @Test
    fun simpleScannerDeliversIBeaconsAndStops() {
        val found = mutableListOf<IBeacon>()
        val handler = EstimoteScanningSdkFactory(app).createWithSimpleScanner()
                .iBeaconScan().withUuid(uuid).withMajor(1).withMinor(2)
                .withOnPacketFoundAction { found += it }.start()

        // The timestamp set on the ScanResult in deliver must reach the packet unchanged.
        val timestamp = deliver(iBeacon(uuid, 1, 2)).timestampNanos

        assertEquals(1, found.size)
        found[0].run {
            assertEquals(uuid, proximityUUID)
            // measuredPower comes from the trailing byte 0xc5 that iBeacon() appends: 197 as a
            // signed byte is -59.
            assertEquals(listOf(1, 2, -59), listOf(major, minor, measuredPower))
            assertEquals(MacAddress(mac), macAddress)
            assertEquals(-60, rssi)
            assertEquals(timestamp, this.timestamp)
        }
        handler.stop()
        // stop unregisters the only callback the scan registered.
        assertTrue(leScanner().scanCallbacks.isEmpty())
    }

    @Test
    fun iBeaconFiltersKeepOnlyMatchingBeacons() {
        val filtered = mutableListOf<IBeacon>()
        val all = mutableListOf<IBeacon>()
        val sdk = EstimoteScanningSdkFactory(app).createWithSimpleScanner()
        // 40000 does not fit in a Short and becomes -25536, yet the filter still matches the
        // advertised 0x9c40, so the major value is compared as an unsigned 16-bit value.
        sdk.iBeaconScan().withUuid(uuid).withMajor(40000.toShort()).withMinor(7).withLowLatencyPowerMode()
                .withOnPacketFoundAction { filtered += it }.start()
        sdk.iBeaconScan().withLowPowerMode().withOnPacketFoundAction { all += it }.start()

        // The four beacons in order are a full match, a wrong UUID, a wrong major and a wrong
        // minor; only the first may pass.
        val results = listOf(iBeacon(uuid, 40000, 7), iBeacon(UUID.randomUUID(), 40000, 7),
                iBeacon(uuid, 40001, 7), iBeacon(uuid, 40000, 8)).map(::deliver)

        assertEquals(listOf(40000 to 7), filtered.map { it.major to it.minor })
        assertEquals(4, all.size)
        // the BLE filter handed to the scanner agrees
        val bleFilter = leScanner().activeScans[0].scanFilters().single()
        assertEquals(listOf(true, false, false, false), results.map { bleFilter.matches(it) })
        // and so do the power modes
        assertEquals(listOf(ScanSettings.SCAN_MODE_LOW_LATENCY, ScanSettings.SCAN_MODE_LOW_POWER),
                leScanner().activeScans.map { it.scanSettings()!!.scanMode })
    }

    @Test
    fun eachScanDeliversOnlyItsOwnFrames() {
        val sdk = EstimoteScanningSdkFactory(app).createWithSimpleScanner()
        val found = mutableListOf<Packet>()
        sdk.eddystoneScan().withOnPacketFoundAction { found += it }.start()
        sdk.estimoteLocationScan().withOnPacketFoundAction { found += it }.start()
        sdk.meshScan().withOnPacketFoundAction { found += it }.start()
        sdk.connectivityScan().withOnPacketFoundAction { found += it }.start()

        // One frame for each scan, in the order the scans were started: Eddystone UID on 0xFEAA
        // (frame 00), then location (01), mesh (02) and connectivity (03) on 0xFE9A.
        val frames = listOf(serviceData("aafe", "00 ee 00112233445566778899 aabbccddeeff 0000"),
                serviceData("9afe", "01 04 0102030405060708 25 c5"),
                serviceData("9afe", "02 0102030405060708 0102 beef 0009 040201 010000"),
                serviceData("9afe", "03 0102030405060708 010203 040506 02")).map(::deliver)
        // Each timestamp is taken from its own ScanResult so that each packet can be compared with
        // the frame it came from.
        val (uid, location, mesh, connectivity) = frames.map { it.timestampNanos }
        deliver(serviceData("aafe", "10 ee 03 6578616d706c65 07"))  // Eddystone-URL: no scan here takes it
        deliver(serviceData("9afe", "09 0102030405060708"))          // unknown frame type
        deliver(serviceData("9afe", "01 04 0102030405"))             // location frame cut short
        // No iBeacon scan runs either, so found must hold exactly the four packets in delivery
        // order.
        deliver(iBeacon(uuid, 1, 2))

        val at = MacAddress(mac)
        assertEquals(listOf(
                EddystoneUidPacket("00112233445566778899", "aabbccddeeff", at, -60, uid),
                EstimoteLocationPacket("0102030405060708", 0x25, 4, -59, at, -60, location),
                EstimoteMeshPacket("0102030405060708", meshReportHash = 0xbeef, meshId = 0x0102, settingsVersion = 9,
                        appVersion = "4.2.1", bootloaderVersion = "1.0.0", macAddress = at, rssi = -60, timestamp = mesh),
                EstimoteConnectivityPacket("0102030405060708", "1.2.3", "4.5.6", false, true, at, -60, connectivity)
        ), found)
        // each scan's BLE filter takes its own frame only
        val matches = leScanner().activeScans.map { scan -> frames.map { scan.scanFilters().single().matches(it) } }
        // An identity pattern: scan i, in start order, matches frame i and no other frame.
        assertEquals(List(4) { i -> List(4) { it == i } }, matches)
    }

    @Test
    fun scanFailureReachesTheErrorAction() {
        val errors = mutableListOf<Throwable>()
        EstimoteScanningSdkFactory(app).createWithSimpleScanner()
                .meshScan().withOnScanErrorAction { errors += it }.start()

        // SCAN_FAILED_APPLICATION_REGISTRATION_FAILED has the value 2, which appears in the
        // message, and the failed scan's callback is removed.
        leScanner().scanCallbacks.single().onScanFailed(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED)

        assertEquals("Bluetooth Low Energy scan failed with error code: 2", errors.single().message)
        assertTrue(leScanner().scanCallbacks.isEmpty())
    }

    @Test
    fun foregroundScannerScansThroughTheService() {
        // Robolectric runs no service for bindService: build it here and hand its binder to the shadow.
        val service = Robolectric.buildService(PacketProviderWrapperService::class.java).create().get()
        // Maps the service's component to this instance's binder, so the SDK's bindService
        // connects to the service built above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                ComponentName(app, PacketProviderWrapperService::class.java), service.onBind(Intent()))
        val notification = Notification.Builder(app, "scanning").setContentTitle("Scanning").build()
        val found = mutableListOf<Packet>()
        val handler = EstimoteScanningSdkFactory(app).createWithForegroundScanner(notification)
                .eddystoneScan().withOnPacketFoundAction { found += it }.start()

        // The shadow only records startService, so the test reads the intent and calls
        // onStartCommand itself.
        val intent = shadowOf(app).nextStartedService
        assertEquals(PacketProviderWrapperService::class.java.name, intent.component!!.className)
        service.onStartCommand(intent, 0, 1)
        assertEquals("Scanning", shadowOf(service).lastForegroundNotification.extras.getString(Notification.EXTRA_TITLE))
        // Right after onStartCommand no LE scan is registered yet; idling the main looper runs the
        // queued work that starts it.
        assertTrue(leScanner().scanCallbacks.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()

        // This UID frame lacks the two trailing bytes used in eachScanDeliversOnlyItsOwnFrames and
        // is still accepted.
        deliver(serviceData("aafe", "00 ee 00112233445566778899 aabbccddeeff"))
        assertEquals("aabbccddeeff", (found.single() as EddystoneUidPacket).instance)

        // stop must remove the scan, stop the service and unbind every connection.
        handler.stop()
        assertTrue(leScanner().scanCallbacks.isEmpty())
        assertNotNull(shadowOf(app).nextStoppedService)
        assertTrue(shadowOf(app).boundServiceConnections.isEmpty())
    }

    private fun leScanner() = shadowOf(adapter.bluetoothLeScanner)

    /** Hands the raw advertisement to every running LE scan, unfiltered, as a radio would. */
    private fun deliver(raw: ByteArray): ScanResult {
        // The same MAC and an RSSI of -60 on every result, stamped with the current elapsed time;
        // the callback list is copied before it is iterated.
        val result = ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(raw), -60, SystemClock.elapsedRealtimeNanos())
        leScanner().scanCallbacks.toList().forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
        return result
    }

    private fun iBeacon(uuid: UUID, major: Int, minor: Int) = bytes(
            "02 01 06 1a ff 4c 00 02 15" + uuid.toString().replace("-", "") + "%04x%04x c5".format(major, minor))

    /** Flags, then the service data AD of the 16-bit UUID (little-endian hex, e.g. "aafe" = 0xFEAA). */
    private fun serviceData(uuid16: String, data: String): ByteArray {
        val payload = bytes(uuid16 + data)
        // The AD length counts the 0x16 type byte plus the payload, so "aafe" with one data byte
        // gives payload 3 and length 4.
        return bytes("02 01 06") + byteArrayOf((payload.size + 1).toByte(), 0x16) + payload
    }

    /**
     * Spaces are removed, each pair of digits is parsed in base 16 and then narrowed, so "ff"
     * becomes -1.
     */
    private fun bytes(hex: String) = hex.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
