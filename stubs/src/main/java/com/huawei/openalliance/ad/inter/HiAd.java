package com.huawei.openalliance.ad.inter;

import android.content.Context;

/**
 * Stand-in for the HW ads SDK's HiAd, which can't be had here: its logging switches.
 */
public class HiAd {
    private static final HiAd instance = new HiAd();

    public static HiAd getInstance(Context context) {
        return instance;
    }

    public void enableUserInfo(boolean enable) {
    }

    public void initLog(boolean enable, int level) {
    }
}
