package com.estimote.cloud_plugin.management.internal.rest.gson

import com.estimote.cloud_plugin.management.internal.dagger.model.MeshId
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads GET v3/devices/{id}: {"data":{…,"mesh_id":12}}. A device in no mesh has no (or a null)
 * mesh_id, which gives MeshId(null).
 */
internal class MeshIdDeserializer : JsonDeserializer<MeshId> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MeshId {
        val meshId = json?.asJsonObject?.get("data")?.asJsonObject?.get("mesh_id")
        // JsonNull is checked by hand because asLong on it throws. {"data":{"mesh_id":null}} gives
        // MeshId(null), and {"data":{"mesh_id":12}} gives MeshId(12).
        return MeshId(if (meshId == null || meshId.isJsonNull) null else meshId.asLong)
    }
}
