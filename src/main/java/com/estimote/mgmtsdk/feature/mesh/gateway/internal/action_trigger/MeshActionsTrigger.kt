package com.estimote.mgmtsdk.feature.mesh.gateway.internal.action_trigger

/**
 * Handed to the sync use case by MeshGatewayModule; nothing in the tree calls it yet.
 */
internal class MeshActionsTrigger
