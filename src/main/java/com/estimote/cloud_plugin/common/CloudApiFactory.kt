/*
 * Wraps Retrofit setup so any REST interface can be built from a base URL alone. The injected Gson
 * and three header interceptors are kept and reused. Each createRestApiFactory call builds its own
 * OkHttp client and Retrofit instance, so APIs made by separate calls share no client.
 */
package com.estimote.cloud_plugin.common

import com.google.gson.Gson

import javax.inject.Inject

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds a Retrofit REST API on an OkHttp client carrying the three header interceptors, with the
 * cloud Gson as converter and RxJava2 call types.
 */
class CloudApiFactory @Inject constructor(
        private val gson: Gson,
        private val contentTypeHeaderInterceptor: ContentTypeHeaderInterceptor,
        private val userAgentHeaderInterceptor: UserAgentHeaderInterceptor,
        private val authorizationHeaderInterceptor: AuthorizationHeaderInterceptor
) {

    /**
     * Interceptors run in the order added: content type, then user agent, then authorization.
     * Retrofit rejects a base URL whose path does not end in "/".
     */
    fun <T> createRestApiFactory(baseUrl: String, restApiClass: Class<T>): T =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(OkHttpClient.Builder()
                            .addInterceptor(contentTypeHeaderInterceptor)
                            .addInterceptor(userAgentHeaderInterceptor)
                            .addInterceptor(authorizationHeaderInterceptor)
                            .build())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(restApiClass)
}
