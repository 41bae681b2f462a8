package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * the SDK's versions and the maker of ad loaders.
 */
public class TTAdManager {
    public String getSDKVersion() {
        return "stand-in 1.0";
    }

    public String getPluginVersion() {
        return "stand-in plugin 1.0";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
