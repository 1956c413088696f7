/*
 * Declares the reactive calls that manage meshes and device commands through the cloud. Fetch
 * calls return Observable streams of typed models. Buffer uploads and command deletion return
 * Completable, which signals only success or error.
 */
package com.estimote.internal_plugins_api.cloud.management

import io.reactivex.Completable
import io.reactivex.Observable

internal interface ManagementCloud {

    enum class RequestStatus {
        COMPLETE
    }

    fun getMeshMessageForDevice(deviceId: CloudDeviceId): Observable<CloudMeshMessage>

    fun getCommandsForDevice(deviceId: CloudDeviceId): Observable<CloudCommands>

    fun getMeshSettingsVersion(meshId: Long): Observable<CloudMeshSettingsVersion>

    fun getMeshesList(): Observable<List<CloudMeshConfig>>

    fun putMeshMessageBuffer(cloudMessage: CloudMeshMessage): Completable

    /**
     * Takes the device id as a raw String, unlike the read and delete calls, which take
     * CloudDeviceId.
     */
    fun updateSettingsVersion(deviceId: String, cloudMessage: CloudMeshMessage): Observable<CloudMeshMessage>

    fun deleteCommands(deviceId: CloudDeviceId): Completable

    fun confirmMeshSettings(confirmationRequests: List<MeshSettingsConfirmationRequest>): Observable<MeshSettingsConfirmationResponse>
}
