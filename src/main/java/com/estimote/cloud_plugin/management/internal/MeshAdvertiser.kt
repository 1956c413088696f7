/*
 * Holds MeshData entries; data-class equality compares the array by reference.
 */
package com.estimote.cloud_plugin.management.internal

data class MeshAdvertiser(val mesh: Array<MeshData>)
