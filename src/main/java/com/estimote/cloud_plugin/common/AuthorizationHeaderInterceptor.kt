/*
 * Adds credentials to every outgoing OkHttp request before passing it on. It uses the stored
 * cookie when one exists, and otherwise uses Basic authorization built from the SDK app id and
 * token.
 */
package com.estimote.cloud_plugin.common

import android.content.SharedPreferences

import com.estimote.coresdk.common.config.EstimoteSDK
import com.estimote.coresdk.repackaged.okio_v1_3_0.okio.ByteString

import java.io.IOException

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationHeaderInterceptor @Inject constructor(private val sharedPreferences: SharedPreferences) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =
            when {
                // The cookie wins; the app credentials are sent only when the "auth_cookie" key is
                // absent from the preferences.
                sharedPreferences.contains("auth_cookie") -> buildCookieHeader(chain)
                else -> buildBasicAuthHeader(chain)
            }

        return chain.proceed(newRequest)
    }

    private fun buildCookieHeader(chain: Interceptor.Chain) =
            chain.request().newBuilder().addHeader("Cookie", sharedPreferences.getString("auth_cookie", "-")).build()

    private fun buildBasicAuthHeader(chain: Interceptor.Chain) =
            chain.request().newBuilder().addHeader("Authorization", "Basic ${ByteString.encodeUtf8("${EstimoteSDK.getAppId()}:${EstimoteSDK.getAppToken()}").base64()}").build()

}
