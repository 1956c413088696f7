/*
 * Wraps one MeshAdvertiser as the settings' advertisers value.
 */
package com.estimote.cloud_plugin.management.internal

data class MeshSettings(val advertisers: MeshAdvertiser)
