/*
 * Holds the nullable mesh id read from a device's cloud record.
 */
package com.estimote.cloud_plugin.management.internal.dagger.model

internal data class MeshId(
		val meshId: Long?
)
