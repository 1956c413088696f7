/*
 * Extracts the command strings of a device commands response into CloudCommands, in their JSON
 * order.
 */
package com.estimote.cloud_plugin.management.internal.rest.gson

import com.estimote.internal_plugins_api.cloud.management.CloudCommands
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads GET v3/devices/{id}/commands: {"data":{"commands":["<command>",…]}}; no commands give an
 * empty list.
 */
internal class CloudCommandsDeserializer : JsonDeserializer<CloudCommands> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CloudCommands {
        val commands = json?.asJsonObject?.get("data")?.asJsonObject?.get("commands")
        // An absent "commands" key, an explicit JSON null or a missing "data" object all give an
        // empty list rather than an error.
        return CloudCommands(if (commands == null || commands.isJsonNull) emptyList() else commands.asJsonArray.map { it.asString })
    }
}
