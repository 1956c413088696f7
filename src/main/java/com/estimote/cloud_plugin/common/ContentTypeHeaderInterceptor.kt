package com.estimote.cloud_plugin.common

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request as JSON; a request body's own media type still replaces it on the wire.
 */
class ContentTypeHeaderInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so an existing Content-Type header is kept alongside this one.
        return chain.proceed(chain.request().newBuilder().addHeader("Content-Type", "application/json").build())
    }

}
