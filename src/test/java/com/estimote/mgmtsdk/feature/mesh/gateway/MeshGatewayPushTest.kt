/*
 * Builds the push use case through the generated module factory, with a real BeaconManager and
 * DeviceConnectionProvider and a configuration of a 100 ms scan timeout with a given number of
 * attempts, then runs it on two mesh device ids. Sightings are made by calling the shadow LE
 * scanner's registered callbacks directly with connectivity frames from connectivity(). The
 * computation scheduler is replaced by a TestScheduler, so a timeout fires only when a test
 * advances time. Tests check which id is emitted, and that timeouts and failed connections end in
 * errors.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.os.SystemClock
import com.estimote.coresdk.service.BeaconManager
import com.estimote.mgmtsdk.common.exceptions.DeviceConnectionException
import com.estimote.mgmtsdk.connection.api.DeviceConnectionProvider
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger.MeshGatewayModule
import com.estimote.mgmtsdk.feature.mesh.gateway.internal.dagger.MeshGatewayModule_ProvidePushMessageBufferFromCloudToMeshUseCaseFactory
import dagger.internal.InstanceFactory
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeoutException

/** The push use case, built through its module factory, on connectivity frames from the shadow LE scanner. */
@RunWith(RobolectricTestRunner::class)
class MeshGatewayPushTest {

    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val time = TestScheduler()  // drives the scan timeout
    /**
     * The mesh handed to execute; each id is 16 hex digits, the 8 bytes that connectivity() places
     * in the frame.
     */
    private val ids = listOf("1111111111111111", "2222222222222222")

    @Before
    fun setUp() {
        shadowOf(adapter).setEnabled(true)
        // Every computation scheduler request gets the same TestScheduler; tearDown resets the
        // plugins so other tests get real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler { time }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun pushConnectsToTheFirstScannedDeviceOfTheMeshAndEmitsItsId() {
        val pushed = push(retries = 3)

        // An id outside the mesh is seen first and ignored.
        see(connectivity("9999999999999999"))
        pushed.assertNoValues()
        // In this batch 2222 is the first id that belongs to the mesh, so it wins even though 1111
        // comes first in ids.
        see(connectivity("3333333333333333"), connectivity("2222222222222222"), connectivity("1111111111111111"))

        pushed.assertValue("2222222222222222").assertNoErrors()
    }

    @Test
    fun noMatchingDeviceWithinTheTimeoutFailsAfterTheConfiguredAttempts() {
        // With 100 ms per attempt, one attempt fails at exactly 100 ms and three attempts fail at
        // 300 ms; advanceTimeBy is relative, so the second push, started at 100 ms, fails at 400
        // ms.
        val once = push(retries = 1)
        time.advanceTimeBy(99, MILLISECONDS)
        once.assertNoErrors()
        time.advanceTimeBy(1, MILLISECONDS)
        once.assertError(TimeoutException::class.java)

        val thrice = push(retries = 3)
        time.advanceTimeBy(299, MILLISECONDS)
        thrice.assertNoErrors()
        time.advanceTimeBy(1, MILLISECONDS)
        thrice.assertError(TimeoutException::class.java).assertNoValues()
    }

    @Test
    fun aLaterAttemptStillFindsTheDevice() {
        val pushed = push(retries = 3)
        // 150 ms lies after the first timeout at 100 ms and inside the second attempt, which runs
        // until 200 ms.
        time.advanceTimeBy(150, MILLISECONDS)  // the first attempt timed out; the second scans
        see(connectivity("1111111111111111"))
        pushed.assertValue("1111111111111111").assertNoErrors()
    }

    @Test
    fun aFailedConnectionTakesTheErrorPath() {
        val pushed = push(retries = 1)
        // The callbacks are captured while Bluetooth is on; the matching sighting then leads to a
        // connection attempt that fails with Bluetooth off.
        val scans = leScans()
        shadowOf(adapter).setEnabled(false)  // Bluetooth goes off between the sighting and the connection

        scans.forEach { it.onScanResult(0, connectivity("1111111111111111")) }

        pushed.assertError(DeviceConnectionException::class.java).assertNoValues()
    }

    private fun push(retries: Int): TestObserver<String> {
        val app = RuntimeEnvironment.getApplication()
        return MeshGatewayModule_ProvidePushMessageBufferFromCloudToMeshUseCaseFactory.create(
                MeshGatewayModule(app),
                InstanceFactory.create(BeaconManager(app)),
                InstanceFactory.create(DeviceConnectionProvider()),
                InstanceFactory.create(MeshGatewayConfiguration(100, MILLISECONDS, retries))
        ).get().execute(ids).test()
    }

    /**
     * Copied with toList, so a callback that stops its scan does not change the list being
     * iterated.
     */
    private fun leScans(): List<ScanCallback> = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.toList()

    /** One batch of advertisements handed to every running LE scan. */
    private fun see(vararg results: ScanResult) = leScans().forEach { it.onBatchScanResults(results.toList()) }

    /** Flags, then service data of UUID 0xFE9A: frame type 0x03, the 8-byte device id, versions and flags. */
    private fun connectivity(deviceId: String): ScanResult {
        // Length byte 0x13 is 19: the 0x16 type, 2 UUID bytes, the frame type, 8 id bytes, two
        // 3-byte versions and the flags byte; every frame has the same MAC, so only the id tells
        // them apart.
        val raw = bytes("020106 1316 9afe 03 $deviceId 010203 040506 00")
        return ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"), ScanRecord.parseFromBytes(raw), -60,
                SystemClock.elapsedRealtimeNanos())
    }

    /**
     * Spaces are removed, each pair of digits is parsed in base 16 and then narrowed, so "ff"
     * becomes -1.
     */
    private fun bytes(hex: String) = hex.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray()
}
