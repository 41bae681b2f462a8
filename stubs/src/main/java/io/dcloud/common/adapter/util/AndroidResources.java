package io.dcloud.common.adapter.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/**
 * Stand-in for the host runtime: the app's resources and the meta-data of its manifest.
 */
public class AndroidResources {
    public static Resources mResources;

    public static void initAndroidResources(Context context) {
        mResources = context.getResources();
        if (DeviceInfo.sApplicationContext == null) {
            DeviceInfo.sApplicationContext = context.getApplicationContext();
        }
    }

    public static String getMetaValue(String key) {
        Context context = DeviceInfo.sApplicationContext;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null || info.metaData.get(key) == null ? null : String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
