/*
 * Gson model whose messageBuffer field maps to the JSON key message_buffer.
 */
package com.estimote.internal_plugins_api.cloud.management

import com.google.gson.annotations.SerializedName

internal data class BufferConfirmationMessage(
        @SerializedName("message_buffer")
        val messageBuffer: String
)
