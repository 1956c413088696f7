/*
 * Wakes a mesh gateway device by waiting for the beacon manager and the connection provider to be
 * ready, scanning for configurable devices, and briefly connecting to the first one whose id is in
 * the given list. Each step waits for the previous one, so the scan starts only after both
 * services have connected. The device id is emitted once the connection has been closed again.
 * Scan timeouts and connection failures resubscribe the whole chain, up to the configured retry
 * count.
 */
package com.estimote.mgmtsdk.feature.mesh.gateway.internal.use_cases

import com.estimote.coresdk.recognition.packets.ConfigurableDevice
import com.estimote.coresdk.service.BeaconManager
import com.estimote.mgmtsdk.common.exceptions.DeviceConnectionException
import com.estimote.mgmtsdk.connection.api.DeviceConnection
import com.estimote.mgmtsdk.connection.api.DeviceConnectionCallback
import com.estimote.mgmtsdk.connection.api.DeviceConnectionProvider
import com.estimote.mgmtsdk.feature.mesh.gateway.MeshGatewayConfiguration
import io.reactivex.Observable
import io.reactivex.Single

internal class PushMessageBufferFromCloudToMeshUseCase(
  private val beaconManager: BeaconManager,
  private val connectionProvider: DeviceConnectionProvider,
  private val configuration: MeshGatewayConfiguration
) {

  fun execute(deviceIds: List<String>): Observable<String> = whenBeaconManagerConnects()
    .andDeviceConnectionProviderConnects()
    .scanForConfigurableDevices()
    .filterOutTheOnesThatDoNotBelongsToMeshWeAreProcessing(deviceIds)
    .stopConfigurableDevicesScanIfWeGotSomeDevices()
    .triggerTimeoutErrorIfScanTookToLong()
    .obtainConnectionToFirstFromTheScannedDevice()
    .connectAndDisconnect()
    .applyRetryPolicyIfSomethingBadHappened()

  /**
   * Each retry resubscribes here, so connect is called again on every attempt.
   */
  private fun whenBeaconManagerConnects(): Single<BeaconManager> = Single
    .create<BeaconManager> { singleEmitter ->
      beaconManager.connect { singleEmitter.onSuccess(beaconManager) }
    }

  private fun Single<BeaconManager>.andDeviceConnectionProviderConnects(): Single<DeviceConnectionProvider> = flatMap {
    Single.create<DeviceConnectionProvider> { singleEmitter ->
      connectionProvider.connectToService {
        singleEmitter.onSuccess(connectionProvider)
      }
    }
  }

  /**
   * The listener is set before discovery starts so the first batch is caught; setCancellable stops
   * discovery when the stream is disposed by take, timeout or error.
   */
  private fun Single<DeviceConnectionProvider>.scanForConfigurableDevices(): Observable<List<ConfigurableDevice>> = flatMapObservable {
    Observable.create<List<ConfigurableDevice>> { observableEmitter ->
      beaconManager.setConfigurableDevicesListener { devices -> observableEmitter.onNext(devices) }
      observableEmitter.setCancellable(beaconManager::stopConfigurableDevicesDiscovery)
      beaconManager.startConfigurableDevicesDiscovery()
    }
  }

  /**
   * Ids are matched as hex strings: with deviceIds ["a1b2"] and a batch of two devices, one of
   * which is a1b2, the list of one is passed on. Empty batches are dropped, and take(1) ends the
   * scan after the first match.
   */
  private fun Observable<List<ConfigurableDevice>>.filterOutTheOnesThatDoNotBelongsToMeshWeAreProcessing(
    deviceIds: List<String>
  ): Observable<List<ConfigurableDevice>> = map { devices ->
    return@map devices.filter { device -> deviceIds.contains(device.deviceId.toHexString()) }
  }
    .filter { it.isNotEmpty() }
    .take(1)

  private fun Observable<List<ConfigurableDevice>>.stopConfigurableDevicesScanIfWeGotSomeDevices(): Observable<List<ConfigurableDevice>> = map {
    beaconManager.stopConfigurableDevicesDiscovery()
    return@map it
  }

  /**
   * If no matching batch arrives in time, the timeout error goes to the retry below.
   */
  private fun Observable<List<ConfigurableDevice>>.triggerTimeoutErrorIfScanTookToLong(): Observable<List<ConfigurableDevice>> = timeout(
    configuration.configurableDevicesScanTimeoutValue,
    configuration.configurableDevicesScanTimeoutUnit
  )

  /**
   * The filter above keeps only non-empty lists, so first() has a device.
   */
  private fun Observable<List<ConfigurableDevice>>.obtainConnectionToFirstFromTheScannedDevice(): Observable<DeviceConnection> = this.map {
    connectionProvider.getConnection(it.first())
  }

  private fun Observable<DeviceConnection>.connectAndDisconnect(): Observable<String> = flatMap { connection ->
    Observable.create<String> { deviceIdObservableEmitter ->
      connection.connect(object : DeviceConnectionCallback {
        // Closing right after connecting keeps the device connection brief.
        override fun onConnected() {
          connection.close()
        }

        // The id is emitted only after the close has finished.
        override fun onDisconnected() {
          deviceIdObservableEmitter.onNext(connection.device.deviceId.toHexString())
        }

        override fun onConnectionFailed(exception: DeviceConnectionException) {
          deviceIdObservableEmitter.onError(exception)
        }
      })
    }
  }

  /**
   * The attempt count starts at 1, so a retry count of 3 gives two resubscriptions and three runs
   * in all.
   */
  private fun Observable<String>.applyRetryPolicyIfSomethingBadHappened(): Observable<String> = retry { attempt, _ ->
    return@retry attempt < configuration.pushMessageBufferFromCloudToMeshRetryCount
  }

}
