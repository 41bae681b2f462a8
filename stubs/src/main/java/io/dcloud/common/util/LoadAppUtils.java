package io.dcloud.common.util;

import android.content.Context;

/**
 * Stand-in for the host runtime: the app's name.
 */
public class LoadAppUtils {
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
