package io.dcloud.common.adapter.util;

import android.content.Context;

/**
 * Stand-in for the host runtime: reads values that the app stored in its preferences, one file per
 * bundle name.
 */
public class SP {
    public static String getBundleData(Context context, String bundle, String key) {
        return context.getSharedPreferences(bundle, Context.MODE_PRIVATE).getString(key, null);
    }

    public static String getBundleData(String bundle, String key) {
        return getBundleData(DeviceInfo.sApplicationContext, bundle, key);
    }
}
