/*
 * Maps a response's status string onto the ManagementCloud.RequestStatus enum by name.
 */
package com.estimote.cloud_plugin.management.internal.rest.gson

import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads POST /v3/devices/{id}: {"data":{"status":"complete"}}; any other status throws.
 */
internal class RequestStatusDeserializer : JsonDeserializer<ManagementCloud.RequestStatus> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ManagementCloud.RequestStatus {
        val status = json?.asJsonObject?.get("data")?.asJsonObject?.get("status")?.asString
        // Matching ignores case, so "complete" and "COMPLETE" both give COMPLETE. A missing status
        // stays null, matches no name and throws with "null" in the message.
        return ManagementCloud.RequestStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
                ?: throw JsonParseException("Unknown request status: $status")
    }
}
