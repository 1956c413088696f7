// Stand-in for the beacon vendor's core SDK (its cloud helper): user agent and the SDK's preferences.
package com.estimote.coresdk.cloud.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

public final class ApiUtils {
  private static final String PREFERENCES_NAME = "com.estimote.coresdk.cloud";

  private ApiUtils() {
  }

  /** "<package>/<version name> (Android <release>; <model>)". */
  public static String userAgent(Context context) {
    String version;
    try {
      version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      version = null;
    }
    return context.getPackageName() + "/" + (version == null ? "unknown" : version)
        + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
  }

  public static SharedPreferences getSharedPreferences(Context context) {
    return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }
}
