package com.estimote.mgmtsdk.feature.mesh.gateway.internal.store

/**
 * Provided by MeshGatewayModule; nothing in the tree reads from it yet.
 */
internal class LocalDataStore
