package com.huawei.hms.ads.splash;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * what a shown splash reports.
 */
public interface SplashAdDisplayListener {
    void onAdShowed();

    void onAdClick();
}
