/*
 * Turns a cloud mesh message response into a CloudMeshMessageBody by reading two string fields
 * under its data object. message_buffer is hex-decoded into bytes, and settings_version is parsed
 * as a Long. A null json, a missing data object, or an absent or null field all become an empty
 * string before either conversion runs.
 */
package com.estimote.cloud_plugin.management.internal.rest.gson

import com.estimote.coresdk.repackaged.okio_v1_3_0.okio.ByteString
import com.estimote.internal_plugins_api.cloud.management.CloudMeshMessageBody
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.InvalidObjectException
import java.lang.reflect.Type

internal class CloudMessageDeserializer : JsonDeserializer<CloudMeshMessageBody> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CloudMeshMessageBody {
        val meshMessageBufferBytes = getMeshMessageBufferBytes(
            getMeshMessageDataStringProperty(
                "message_buffer",
                json
            )
        )

        val settingsVersion = getSettingsVersion(
            getMeshMessageDataStringProperty(
                "settings_version",
                json
            )
        )

        return CloudMeshMessageBody(meshMessageBufferBytes, settingsVersion)
    }

    private fun getMeshMessageBufferBytes(messageBufferString: String): ByteArray {
        // Two hex digits make one byte, so "0a1f" becomes two bytes; an empty string gives an
        // empty array, and odd-length text throws.
        return ByteString.decodeHex(messageBufferString).toByteArray()
    }

    private fun getSettingsVersion(settingsVersionString: String): Long {
        // Empty or non-numeric text, such as the "" produced by a missing field, throws
        // InvalidObjectException instead of defaulting; "42" yields 42L.
        return settingsVersionString.toLongOrNull()
            ?: throw InvalidObjectException("Unable to get settings_version value form received json")
    }

    // Reads data.<propertyName> as a string; falls back to an empty string when anything is missing
    private fun getMeshMessageDataStringProperty(propertyName: String, json: JsonElement?): String {
        return json?.asJsonObject?.let {
            getData(it)?.let { data ->
                getProperty(data, propertyName)
            }
        } ?: ""
    }

    private fun getData(jsonObject: JsonObject): JsonObject? {
        // A data value that is present but not an object, including JSON null, makes asJsonObject
        // throw; only a missing key returns null.
        return jsonObject.get("data")?.asJsonObject
    }

    private fun getProperty(jsonObject: JsonObject, propertyName: String): String? {
        return with(jsonObject) {
            // An absent key and an explicit JSON null are treated alike, and both yield null.
            if (get(propertyName) == null || get(propertyName).isJsonNull) {
                null
            } else {
                get(propertyName).asString
            }
        }
    }
}
