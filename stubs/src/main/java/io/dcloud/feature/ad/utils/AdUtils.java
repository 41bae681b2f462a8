package io.dcloud.feature.ad.utils;

import android.content.Context;

import io.dcloud.common.adapter.util.SP;

/**
 * Stand-in for the host runtime: the user's personal-ad switch, stored by the host ("0" is off).
 */
public class AdUtils {
    public static boolean isPersonalAdEnable(Context context) {
        return !"0".equals(SP.getBundleData(context, "dcloud-ads", "personal"));
    }
}
