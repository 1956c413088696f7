/*
 * Nests one settings version into the single-element mesh array of a device update body.
 */
package com.estimote.cloud_plugin.management.internal

internal class MeshSettingsVersionUpdateFactory {

    fun create(deviceId: String, settingsVersion: Long): MeshSettingsVersionUpdate =
            MeshSettingsVersionUpdate(deviceId, MeshSettings(MeshAdvertiser(arrayOf(MeshData(settingsVersion)))))
}
