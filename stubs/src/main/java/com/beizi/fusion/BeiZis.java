package com.beizi.fusion;

import android.content.Context;

/**
 * Stand-in for the BZ ad SDK (com.beizi.fusion), which can't be had here:
 * the SDK's entry. It keeps the app id and the personal-ad switch it was given.
 */
public class BeiZis {
    public static String appId;
    public static boolean supportPersonalized = true;

    public static void init(Context context, String appId) {
        BeiZis.appId = appId;
    }

    public static String getSdkVersion() {
        return "stand-in 1.0";
    }

    public static void setSupportPersonalized(boolean support) {
        supportPersonalized = support;
    }
}
