/*
 * Value holder for the list of command strings that belong to one device.
 */
package com.estimote.internal_plugins_api.cloud.management

internal data class CloudCommands(
        val commands: List<String>
)
