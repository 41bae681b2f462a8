package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * the SDK's entry. It keeps the configuration and the personal-ad switch it was given.
 */
public class KsAdSDK {
    private static final KsLoadManager loadManager = new KsLoadManager();
    public static SdkConfig config;
    public static boolean personalRecommend = true;

    public static void init(Context context, SdkConfig config) {
        KsAdSDK.config = config;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static String getSDKVersion() {
        return "stand-in 1.0";
    }

    public static void setPersonalRecommend(boolean personal) {
        personalRecommend = personal;
    }
}
