/*
 * Contract for fetching each device's proximity markers as key-value pairs, delivered as one map
 * by a Single.
 */
package com.estimote.internal_plugins_api.cloud.proximity

import com.estimote.coresdk.recognition.utils.DeviceId
import io.reactivex.Single

interface ProximityCloud {
    data class ProximityMarker(val key: String, val value: String)

    fun getDeviceIdToProximityMarkersMapping(): Single<Map<DeviceId, List<ProximityMarker>>>
}
