package com.estimote.internal_plugins_api.cloud.management

import com.google.gson.annotations.SerializedName

/**
 * The confirmations the cloud accepted, decoded by reflection.
 */
internal data class MeshSettingsConfirmationResponse(
        @SerializedName("confirmed")
        val confirmed: List<MeshSettingsConfirmationRequest>
)
