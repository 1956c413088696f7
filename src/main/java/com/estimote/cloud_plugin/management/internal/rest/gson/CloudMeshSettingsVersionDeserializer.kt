/*
 * Pulls one settings version number out of a response into CloudMeshSettingsVersion and refuses a
 * body without it.
 */
package com.estimote.cloud_plugin.management.internal.rest.gson

import com.estimote.internal_plugins_api.cloud.management.CloudMeshSettingsVersion
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads data.settings_version of the message_buffer JSON that CloudMessageDeserializer also reads;
 * a missing value throws.
 */
internal class CloudMeshSettingsVersionDeserializer : JsonDeserializer<CloudMeshSettingsVersion> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CloudMeshSettingsVersion {
        val version = json?.asJsonObject?.get("data")?.asJsonObject?.get("settings_version")
        // An explicit JSON null counts as missing. Both throw JsonParseException, so no default
        // version is invented.
        if (version == null || version.isJsonNull) throw JsonParseException("No settings_version in received json")
        // asLong also reads a numeric string, so "3" gives 3.
        return CloudMeshSettingsVersion(version.asLong)
    }
}
