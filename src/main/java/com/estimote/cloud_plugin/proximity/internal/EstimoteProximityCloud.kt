/*
 * Supplies the ProximityCloud implementation that ProximityCloudModule constructs for the
 * proximity plugin's Dagger graph.
 */
package com.estimote.cloud_plugin.proximity.internal

import com.estimote.coresdk.recognition.utils.DeviceId
import com.estimote.internal_plugins_api.cloud.proximity.ProximityCloud
import com.estimote.internal_plugins_api.cloud.proximity.ProximityCloud.ProximityMarker
import io.reactivex.Single

/**
 * Internal, so other modules reach it only through the ProximityCloud interface.
 */
internal class EstimoteProximityCloud : ProximityCloud {

    override fun getDeviceIdToProximityMarkersMapping(): Single<Map<DeviceId, List<ProximityMarker>>> {
        return Single.error { IllegalStateException("NOT IMPLEMENTED") }
    }

}
