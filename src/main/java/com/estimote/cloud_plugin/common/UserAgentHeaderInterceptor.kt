/*
 * Adds a User-Agent header, computed by ApiUtils from the Android context, to every request before
 * it proceeds.
 */
package com.estimote.cloud_plugin.common

import android.content.Context

import com.estimote.coresdk.cloud.internal.ApiUtils

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentHeaderInterceptor @Inject constructor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(buildHeader(chain))
    }

    private fun buildHeader(chain: Interceptor.Chain) =
            chain.request()
                    .newBuilder()
                    .addHeader("User-Agent", ApiUtils.userAgent(context))
                    .build()

}
