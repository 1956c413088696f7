/*
 * Stand-in for the beacon vendor's core SDK (not served by any registry): keeps the app id and
 * token that the app registers, for the cloud calls that read them.
 */
package com.estimote.coresdk.common.config;

import android.content.Context;

public class EstimoteSDK {
    private static String appId;
    private static String appToken;

    public static void initialize(Context context, String appId, String appToken) {
        EstimoteSDK.appId = appId;
        EstimoteSDK.appToken = appToken;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppToken() {
        return appToken;
    }
}
