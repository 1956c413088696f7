/*
 * Implements the management cloud interface on top of the REST API. Each public method runs its
 * REST work on the RxJava IO scheduler and delivers results on the Android main thread. Mesh
 * messages take two lookups: the device's mesh id first, then that mesh's message. A missing
 * result there ends the stream quietly instead of raising an error. Outgoing buffers are
 * hex-encoded before upload.
 */
package com.estimote.cloud_plugin.management.internal

import com.estimote.cloud_plugin.management.internal.dagger.model.MeshId
import com.estimote.cloud_plugin.management.internal.rest.ManagementCloudRestApi
import com.estimote.internal_plugins_api.cloud.management.BufferConfirmationMessage
import com.estimote.internal_plugins_api.cloud.management.CloudCommands
import com.estimote.internal_plugins_api.cloud.management.CloudDeviceId
import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfig
import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessage
import com.estimote.internal_plugins_api.cloud.management.CloudMeshSettingsVersion
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.estimote.internal_plugins_api.cloud.management.MeshSettingsConfirmationRequest
import com.estimote.internal_plugins_api.cloud.management.MeshSettingsConfirmationResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class EstimoteManagementCloud(private val restApiManagement: ManagementCloudRestApi) : ManagementCloud {

    override fun getMeshMessageForDevice(deviceId: CloudDeviceId): Observable<CloudMeshMessage> =
            notifyOnMainThread(
                executeInBackground(
                    deviceId
                        .let(::getMeshIdForDevice)
                        .let(::completeIfThereIsNoMeshConfigured)
                        .let(::mapToMeshMessage)
                        .let(::completeIfThereIsNoMessageForDevice)
        ))

    override fun updateSettingsVersion(
            deviceId: String,
            cloudMessage: CloudMeshMessage
    ): Observable<CloudMeshMessage> =
            notifyOnMainThread(
                    executeInBackground(
                            restApiManagement.updateSettingsVersion(
                                    deviceId, MeshSettingsVersionUpdateFactory().create(deviceId, cloudMessage.settingsVersion)
                            )
                            .map(SettingsVersionMapper(cloudMessage))
                    )
            )

    override fun putMeshMessageBuffer(cloudMessage: CloudMeshMessage) =
            notifyOnMainThread(
                executeInBackground(
                    restApiManagement.putMeshMessageBuffer(cloudMessage.meshId, cloudMessage.data.toHexString().let(::BufferConfirmationMessage))
            ))

    override fun getCommandsForDevice(deviceId: CloudDeviceId) : Observable<CloudCommands> =
        notifyOnMainThread(
            executeInBackground(
                restApiManagement.getCommandsForDevice(deviceId.id)
        ))

    override fun deleteCommands(deviceId: CloudDeviceId): Completable =
        notifyOnMainThread(
            executeInBackground(
                restApiManagement.deleteCommands(deviceId.id)
        ))

    override fun getMeshesList(): Observable<List<CloudMeshConfig>> =
        notifyOnMainThread(
            executeInBackground(
                restApiManagement.getMeshesList().map(MeshesListMapper)
        ))

    override fun getMeshSettingsVersion(meshId: Long): Observable<CloudMeshSettingsVersion> =
        notifyOnMainThread(
            executeInBackground(
                restApiManagement.getMeshSettingsVersion(meshId)
        ))

    override fun confirmMeshSettings(confirmationRequests: List<MeshSettingsConfirmationRequest>): Observable<MeshSettingsConfirmationResponse> =
        notifyOnMainThread(
            executeInBackground(
                restApiManagement.confirmMeshSettings(confirmationRequests)
        ))

    private fun getMeshIdForDevice(deviceId: CloudDeviceId) = restApiManagement.getDeviceMeshId(deviceId.id)

    /**
     * flatMapMaybe turns each MeshId into a Maybe; an empty Maybe drops that item before the
     * message lookup.
     */
    private fun completeIfThereIsNoMeshConfigured(meshIds: Observable<MeshId>): Observable<MeshId> =
            meshIds.flatMapMaybe(NoMeshConfiguredCompleter)

    private fun mapToMeshMessage(meshIds: Observable<MeshId>): Observable<CloudMeshMessage> =
            meshIds.flatMap { restApiManagement.getMeshMessage(it.meshId!!).map(MeshMessageMapper(it)) }

    private fun completeIfThereIsNoMessageForDevice(messages: Observable<CloudMeshMessage>): Observable<CloudMeshMessage> =
            messages.flatMapMaybe(NoMessageForDeviceCompleter)

    private fun <T : Any> executeInBackground(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io())

    /**
     * Completable needs its own overloads because it is not an Observable.
     */
    private fun executeInBackground(completable: Completable): Completable = completable.subscribeOn(Schedulers.io())

    /**
     * observeOn comes last, so every subscriber callback runs on the main thread.
     */
    private fun <T : Any> notifyOnMainThread(observable: Observable<T>): Observable<T> =
            observable.observeOn(AndroidSchedulers.mainThread())

    private fun notifyOnMainThread(completable: Completable): Completable =
            completable.observeOn(AndroidSchedulers.mainThread())

    private val HEX_CHARS = "0123456789abcdef".toCharArray()

    fun ByteArray.toHexString(): String {
        var result = ""
        for (byte in this) {
            // Masking before the shift keeps sign bits out. For byte 0xA5 (-91), toInt gives
            // 0xFFFFFFA5 and masking with 0xF0 leaves 0xA0, which shifts to 10, giving 'a'.
            // Masking with 0x0F gives 5, so the pair is "a5". An empty array returns "".
            result += "" + HEX_CHARS[(byte.toInt() and 0xF0).ushr(4)] + HEX_CHARS[byte.toInt() and 0x0F]
        }
        return result
    }

}
