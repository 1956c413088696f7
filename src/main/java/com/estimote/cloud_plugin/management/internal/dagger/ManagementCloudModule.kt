/*
 * Supplies the management cloud object graph. The application context and endpoint given at
 * construction feed shared preferences and a REST client, and that client backs the
 * EstimoteManagementCloud that is exposed as ManagementCloud. Every binding is singleton-scoped,
 * so within one component each provider runs at most once and later requests reuse its result.
 */
package com.estimote.cloud_plugin.management.internal.dagger

import android.content.Context
import android.content.SharedPreferences
import com.estimote.cloud_plugin.common.CloudApiFactory
import com.estimote.cloud_plugin.common.GsonFactory
import com.estimote.cloud_plugin.management.internal.EstimoteManagementCloud
import com.estimote.cloud_plugin.management.internal.rest.ManagementCloudRestApi
import com.estimote.coresdk.cloud.internal.ApiUtils
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class ManagementCloudModule(
    private val appContext: Context,
    private val cloudEndpoint: String
) {
    @Provides
    @Singleton
    internal fun provideApplicationContext(): Context {
        return appContext
    }

    @Provides
    @Singleton
    internal fun provideSharedPreferences(
        context: Context
    ): SharedPreferences {
        return ApiUtils.getSharedPreferences(context)
    }

    @Provides
    @Singleton
    internal fun provideGson(gsonFactory: GsonFactory): Gson {
        return gsonFactory.createGson()
    }

    @Provides
    @Singleton
    internal fun provideCloudRestApi(cloudApiFactory: CloudApiFactory): ManagementCloudRestApi {
        // The constructor's cloudEndpoint goes to the factory together with the interface class,
        // so the generated client is tied to that endpoint.
        return cloudApiFactory.createRestApiFactory(cloudEndpoint, ManagementCloudRestApi::class.java)
    }

    @Provides
    @Singleton
    internal fun provideCloudManager(restApiManagement: ManagementCloudRestApi): ManagementCloud {
        // The management cloud receives only the REST client; Gson and preferences are not passed
        // into it here.
        return EstimoteManagementCloud(restApiManagement)
    }
}
