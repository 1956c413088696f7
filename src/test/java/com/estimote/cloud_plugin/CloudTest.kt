/*
 * Exercises the management cloud built by ManagementCloudFactory against a local HTTP server
 * (ServidorNube). The server records each request and holds device, mesh and confirmation state
 * that the tests seed and then inspect. start points the SDK at that server through a system
 * property and initializes the app credentials before each test, and stop shuts the server and
 * clears the property. Every cloud call runs through await, which pumps the Robolectric main
 * looper until the stream ends and fails unless each item and the completion arrive on the main
 * thread. Tests check the returned values as well as the recorded method, path and headers.
 */
package com.estimote.cloud_plugin

import android.app.Application
import android.os.Looper
import com.estimote.cloud_plugin.management.ManagementCloudFactory
import com.estimote.cloud_plugin.proximity.ProximityCloudFactory
import com.estimote.cloud_plugin.proximity.internal.EstimoteProximityCloud
import com.estimote.coresdk.cloud.internal.ApiUtils
import com.estimote.coresdk.common.config.EstimoteSDK
import com.estimote.internal_plugins_api.cloud.management.CloudCommands
import com.estimote.internal_plugins_api.cloud.management.CloudDeviceId
import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfig
import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessage
import com.estimote.internal_plugins_api.cloud.management.CloudMeshSettingsVersion
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.estimote.internal_plugins_api.cloud.management.MeshSettingsConfirmationRequest
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import servidor.ServidorNube
import java.util.Base64

/** The management cloud through its factory against the beacon-cloud stand-in, its rules, and the proximity cloud. */
@RunWith(RobolectricTestRunner::class)
class CloudTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var nube: ServidorNube
    /**
     * Expected Authorization header while no cookie is stored: "Basic " plus the Base64 of the id
     * and token joined by a colon, the same pair start passes to EstimoteSDK.initialize.
     */
    private val basic = "Basic " + Base64.getEncoder().encodeToString("app-id:app-token".toByteArray())

    @Before
    fun start() {
        // A new server for each test, so its request log and state start empty and the request
        // lists asserted below count from zero.
        nube = ServidorNube.iniciar()
        // Set before any cloud is built in cloud(), so calls reach this server; stop clears it so
        // no later test keeps the address of a stopped server.
        System.setProperty("estimote.cloud.endpoint", nube.url())
        EstimoteSDK.initialize(app, "app-id", "app-token")
    }

    @After
    fun stop() {
        nube.detener()
        System.clearProperty("estimote.cloud.endpoint")
    }

    @Test
    fun managementCloudMakesItsEightCalls() {
        // Device d1 sits in mesh 7 with one pending command, and mesh 7 holds buffer "0aff" at
        // settings version 3; each management call is then made once and the request order is
        // checked at the end.
        nube.device("d1", 7L).commands += "reboot"
        nube.mesh(7, "0aff", 3)
        val cloud = cloud()
        val id = CloudDeviceId("d1")

        // Hex "0aff" comes back as the bytes 0x0a and 0xff, which is -1 as a signed Kotlin Byte.
        val message = await(cloud.getMeshMessageForDevice(id)).single()
        assertEquals(listOf(7L, 3L), listOf(message.meshId, message.settingsVersion))
        assertArrayEquals(byteArrayOf(0x0a, -1), message.data)
        assertEquals(listOf(CloudCommands(listOf("reboot"))), await(cloud.getCommandsForDevice(id)))
        await(cloud.deleteCommands(id))
        assertTrue(nube.devices["d1"]!!.commands.isEmpty())
        assertEquals(listOf(listOf(CloudMeshConfig(7, 3, listOf("d1")))), await(cloud.getMeshesList()))
        assertEquals(listOf(CloudMeshSettingsVersion(3)), await(cloud.getMeshSettingsVersion(7)))
        await(cloud.putMeshMessageBuffer(CloudMeshMessage(7, byteArrayOf(1, 2), 3)))
        assertEquals("0102", nube.meshes[7L]!!.messageBuffer)
        // Only the settings version changes; the call returns the message it was given, and the
        // server's device record then reads 4.
        val newer = message.copy(settingsVersion = 4)
        assertEquals(listOf(newer), await(cloud.updateSettingsVersion("d1", newer)))
        assertEquals(4L, nube.devices["d1"]!!.settingsVersion)
        val confirmation = MeshSettingsConfirmationRequest("d1", 7, 4)
        assertEquals(listOf(confirmation), await(cloud.confirmMeshSettings(listOf(confirmation))).single().confirmed)
        assertEquals(1, nube.confirmations.size)

        // Nine requests for eight calls, because getMeshMessageForDevice first reads the device
        // for its mesh id and then that mesh's buffer; the paths also pin v2 for the mesh list and
        // confirmation and v3 for everything else.
        assertEquals(listOf("GET /v3/devices/d1", "GET /v3/mesh/7/message_buffer", "GET /v3/devices/d1/commands",
                "DELETE /v3/devices/d1/commands", "GET /v2/mesh", "GET /v3/mesh/7/message_buffer",
                "PUT /v3/mesh/7/message_buffer", "POST /v3/devices/d1", "POST /v2/mesh/confirm"),
                nube.requests.map { it["method"] + " " + it["path"] })
        // Every request, including the GETs and the DELETE with no body, must carry the JSON
        // content type, a user-agent starting with the app's package name and a slash, and the
        // Basic header.
        for (request in nube.requests) {
            assertTrue(request["user-agent"]!!.startsWith(app.packageName + "/"))
            assertTrue(request["content-type"]!!.startsWith("application/json"))
            assertEquals(basic, request["authorization"])
        }
    }

    @Test
    fun proximityCloudReportsNotImplemented() {
        // The proximity cloud is built with no arguments, and its one call ends in an
        // IllegalStateException whose message is exactly "NOT IMPLEMENTED".
        val cloud = ProximityCloudFactory().create()
        assertTrue(cloud is EstimoteProximityCloud)
        cloud.getDeviceIdToProximityMarkersMapping().test()
                .assertError { it is IllegalStateException && it.message == "NOT IMPLEMENTED" }
    }

    @Test
    fun noMeshOrNoMessageCompletesEmpty() {
        // "lone" has no mesh id and "quiet" is in mesh 8 whose buffer is empty; both lookups must
        // complete with no item rather than fail or emit an empty message.
        nube.device("lone", null)
        nube.device("quiet", 8L)
        nube.mesh(8, "", 1)
        val cloud = cloud()
        assertEquals(emptyList<CloudMeshMessage>(), await(cloud.getMeshMessageForDevice(CloudDeviceId("lone"))))
        assertEquals(emptyList<CloudMeshMessage>(), await(cloud.getMeshMessageForDevice(CloudDeviceId("quiet"))))
    }

    @Test
    fun bufferTravelsAsLowercaseHexAndComesBack() {
        nube.device("d2", 9L)
        nube.mesh(9, "", 1)
        // Zero, a value with a leading zero nibble, the largest and smallest signed bytes and two
        // negatives: each must become two lowercase digits, so -0x80 gives "80", -0x21 gives "df"
        // and -1 gives "ff", and reading the buffer back restores the same signed bytes.
        val bytes = byteArrayOf(0, 0x0a, 0x7f, -0x80, -0x21, -1)
        val cloud = cloud()
        await(cloud.putMeshMessageBuffer(CloudMeshMessage(9, bytes, 1)))
        assertEquals("000a7f80dfff", nube.meshes[9L]!!.messageBuffer)
        assertArrayEquals(bytes, await(cloud.getMeshMessageForDevice(CloudDeviceId("d2"))).single().data)
    }

    @Test
    fun storedCookieReplacesBasicAuthorization() {
        nube.mesh(5, "", 2)
        val cloud = cloud()
        await(cloud.getMeshSettingsVersion(5))
        // commit writes synchronously, so the second call already finds the cookie in the
        // preferences that ApiUtils exposes.
        ApiUtils.getSharedPreferences(app).edit().putString("auth_cookie", "session=abc").commit()
        await(cloud.getMeshSettingsVersion(5))

        // The first request has Basic auth and no cookie, and the second has the cookie and no
        // Authorization header, so a stored cookie replaces the header rather than adding to it.
        val (first, second) = nube.requests
        assertEquals(listOf(basic, null), listOf(first["authorization"], first["cookie"]))
        assertEquals(listOf(null, "session=abc"), listOf(second["authorization"], second["cookie"]))
    }

    /**
     * Builds a new cloud with a default configuration on each call, after start has set the
     * endpoint and initialized the SDK.
     */
    private fun cloud(): ManagementCloud = ManagementCloudFactory(app, CloudManagerConfiguration()).create()

    /**
     * A Completable viewed as Observable<Unit> emits no items, so success returns an empty list
     * and a failure is rethrown by await.
     */
    private fun await(completable: Completable): List<Unit> = await(completable.toObservable<Unit>())

    /** Subscribes, runs the main looper until the stream ends (at most 10 s) and checks every signal came on it. */
    private fun <T : Any> await(observable: Observable<T>): List<T> {
        val items = mutableListOf<T>()
        val onMain = mutableListOf<Boolean>()
        var error: Throwable? = null
        var done = false
        // Each item and the completion record whether its callback ran on the main looper; an
        // error is only stored, because it is rethrown below.
        observable.subscribe(
                { items += it; onMain += Looper.myLooper() == Looper.getMainLooper() },
                { error = it; done = true },
                { done = true; onMain += Looper.myLooper() == Looper.getMainLooper() })
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            // idle runs the tasks queued on the main looper, which is where results are delivered,
            // and the short sleep lets the request threads progress between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Rethrown before the timeout check, so a failing call reports its own exception instead
        // of "timed out".
        error?.let { throw it }
        assertTrue("timed out", done)
        // Completion always adds an entry, so this passes only if at least one signal was seen and
        // every recorded signal came on the main thread.
        assertEquals(listOf(true), onMain.distinct())
        return items
    }
}
