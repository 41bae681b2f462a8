package com.huawei.hms.ads;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * what an ad reports; a listener overrides what it needs.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeave() {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
