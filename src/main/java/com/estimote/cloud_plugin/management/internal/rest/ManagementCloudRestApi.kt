/*
 * Declares the HTTP calls the management cloud makes, as Retrofit-annotated methods returning
 * RxJava types. Device commands are fetched and deleted, and a device's mesh id is looked up. That
 * mesh's message buffer is read and acknowledged, mesh settings are confirmed, and a device's
 * settings version is updated. Calls whose response carries nothing needed are Completable, while
 * the others emit the parsed body of each response.
 */
package com.estimote.cloud_plugin.management.internal.rest

import com.estimote.cloud_plugin.management.internal.MeshSettingsVersionUpdate
import com.estimote.cloud_plugin.management.internal.dagger.model.MeshId
import com.estimote.internal_plugins_api.cloud.management.BufferConfirmationMessage
import com.estimote.internal_plugins_api.cloud.management.CloudCommands
import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfigs
import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessageBody
import com.estimote.internal_plugins_api.cloud.management.CloudMeshSettingsVersion
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.estimote.internal_plugins_api.cloud.management.MeshSettingsConfirmationRequest
import com.estimote.internal_plugins_api.cloud.management.MeshSettingsConfirmationResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface ManagementCloudRestApi {

    @GET("v3/devices/{id}/commands")
    fun getCommandsForDevice(@Path("id") deviceId: String): Observable<CloudCommands>

    @DELETE("v3/devices/{id}/commands")
    fun deleteCommands(@Path("id") deviceId: String): Completable

    @GET("v3/devices/{id}")
    fun getDeviceMeshId(@Path("id") id: String): Observable<MeshId>

    @GET("v3/mesh/{mesh_id}/message_buffer")
    fun getMeshMessage(@Path("mesh_id") id: Long): Observable<CloudMeshMessageBody>

    /**
     * Shares the message_buffer endpoint with getMeshMessage and parses the same response as
     * CloudMeshSettingsVersion instead.
     */
    @GET("v3/mesh/{mesh_id}/message_buffer")
    fun getMeshSettingsVersion(@Path("mesh_id") meshId: Long): Observable<CloudMeshSettingsVersion>

    @GET("v2/mesh")
    fun getMeshesList(): Observable<CloudMeshConfigs>

    /**
     * Sends a confirmation for the mesh's message buffer, addressed by the numeric mesh id rather
     * than a device id.
     */
    @PUT("v3/mesh/{mesh_id}/message_buffer")
    fun putMeshMessageBuffer(
        @Path("mesh_id") id: Long,
        @Body bufferConfirmationMessage: BufferConfirmationMessage
    ): Completable

    @POST("v2/mesh/confirm")
    fun confirmMeshSettings(@Body confirmationRequests: List<MeshSettingsConfirmationRequest>): Observable<MeshSettingsConfirmationResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root rather than below any
     * path segment in the configured endpoint.
     */
    @POST("/v3/devices/{id}")
    fun updateSettingsVersion(
        @Path("id") deviceId: String,
        @Body data: MeshSettingsVersionUpdate
    ): Observable<ManagementCloud.RequestStatus>
}
