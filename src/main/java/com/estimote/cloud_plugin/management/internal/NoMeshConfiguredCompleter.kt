/*
 * Turns a MeshId into a Maybe: a null id completes empty, while any set id, 0 included, is emitted
 * unchanged.
 */
package com.estimote.cloud_plugin.management.internal

import com.estimote.cloud_plugin.management.internal.dagger.model.MeshId
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function

/**
 * A device that belongs to no mesh completes empty.
 */
internal object NoMeshConfiguredCompleter : Function<MeshId, MaybeSource<MeshId>> {

    override fun apply(meshId: MeshId): MaybeSource<MeshId> =
            if (meshId.meshId == null) Maybe.empty() else Maybe.just(meshId)
}
