package com.octopus.ad;

import android.content.Context;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * the SDK's entry. It keeps what it is given.
 */
public class Octopus {
    public static String appId;
    public static boolean limitPersonalAds;

    public static void init(Context context, String appId, OctopusAdSdkController controller) {
        Octopus.appId = appId;
    }

    public static String getSdkVersion() {
        return "stand-in 1.0";
    }

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }
}
