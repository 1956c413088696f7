/*
 * Builds a Gson that can read the plugin's cloud responses by binding a custom deserializer to
 * each response type. It also writes nulls and complex map keys explicitly. Each call returns a
 * new instance, so callers do not share Gson state.
 */
package com.estimote.cloud_plugin.common

import com.estimote.cloud_plugin.internal.rest.gson.CloudMeshConfigsDeserializer
import com.estimote.cloud_plugin.management.internal.rest.gson.CloudCommandsDeserializer
import com.estimote.cloud_plugin.management.internal.rest.gson.CloudMeshSettingsVersionDeserializer
import com.estimote.cloud_plugin.management.internal.rest.gson.CloudMessageDeserializer
import com.estimote.cloud_plugin.management.internal.rest.gson.MeshIdDeserializer
import com.estimote.cloud_plugin.management.internal.rest.gson.RequestStatusDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import javax.inject.Inject

class GsonFactory @Inject constructor() {

    fun createGson(): Gson =
            GsonBuilder()
                    .registerTypeAdapter(CloudMessageType().type, CloudMessageDeserializer())
                    .registerTypeAdapter(MeshIdType().type, MeshIdDeserializer())
                    .registerTypeAdapter(CloudCommandsType().type, CloudCommandsDeserializer())
                    .registerTypeAdapter(RequestStatusType().type, RequestStatusDeserializer())
                    .registerTypeAdapter(CloudMeshConfigsType().type, CloudMeshConfigsDeserializer())
                    .registerTypeAdapter(CloudMeshSettingsVersionType().type, CloudMeshSettingsVersionDeserializer())
                    .enableComplexMapKeySerialization()
                    .serializeNulls()
                    .setPrettyPrinting()
                    .create()
}
