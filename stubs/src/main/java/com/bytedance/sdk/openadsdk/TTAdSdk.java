package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * the SDK's entry. It keeps the configuration it was given.
 */
public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();
    public static TTAdConfig config;

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static void updateAdConfig(TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
