/*
 * Turns the cloud's mesh list JSON into CloudMeshConfigs, with one CloudMeshConfig per array
 * element in the array's order.
 */
package com.estimote.cloud_plugin.internal.rest.gson

import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfig
import com.estimote.internal_plugins_api.cloud.management.CloudMeshConfigs
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads GET v2/mesh: {"data":[{"id":12,"settings_version":3,"devices":["<device id>",…]},…]}.
 * A missing "devices" gives an empty list; a missing id or settings_version throws.
 */
internal class CloudMeshConfigsDeserializer : JsonDeserializer<CloudMeshConfigs> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CloudMeshConfigs {
        // A body whose "data" is missing, JSON null or an object fails here instead of yielding an
        // empty list. An empty array gives an empty CloudMeshConfigs.
        val meshes = json?.asJsonObject?.get("data")?.takeIf { it.isJsonArray }?.asJsonArray
                ?: throw JsonParseException("No mesh list in received json")
        return CloudMeshConfigs(meshes.map { element ->
            val mesh = element.asJsonObject
            // asLong also reads numeric strings, so "id":"12" gives 12 just as "id":12 does.
            CloudMeshConfig(
                    mesh.get("id")?.asLong ?: throw JsonParseException("Mesh without id"),
                    mesh.get("settings_version")?.asLong ?: throw JsonParseException("Mesh without settings_version"),
                    mesh.get("devices")?.asJsonArray?.map { it.asString } ?: emptyList()
            )
        })
    }
}
