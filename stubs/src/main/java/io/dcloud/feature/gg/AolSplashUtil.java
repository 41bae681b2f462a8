package io.dcloud.feature.gg;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.common.adapter.util.DeviceInfo;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;

/**
 * Stand-in for the host runtime's splash helpers.
 */
public class AolSplashUtil {
    public static Drawable getApplicationIcon(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    public static String getApplicationName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The app key of an ad network: the manifest's meta-data first, else the stored ad configuration.
     */
    public static String getAppKey(String metaKey, String channel) {
        String key = AndroidResources.getMetaValue(metaKey);
        return PdrUtil.isEmpty(key) ? SP.getBundleData("dcloud-ads", channel) : key;
    }

    /**
     * A splash setting: the stored splash configuration first, else the manifest's meta-data.
     */
    public static String getSplashAdpId(String key, String metaKey) {
        String value = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", key);
        return PdrUtil.isEmpty(value) ? AndroidResources.getMetaValue(metaKey) : value;
    }

    /**
     * Counts the shows of a slot per ad network.
     */
    public static void saveADShowCount(String adpid, String tad) {
        SharedPreferences sp = DeviceInfo.sApplicationContext.getSharedPreferences("ad_show_count", Context.MODE_PRIVATE);
        sp.edit().putInt(adpid + "_" + tad, sp.getInt(adpid + "_" + tad, 0) + 1).apply();
    }
}
