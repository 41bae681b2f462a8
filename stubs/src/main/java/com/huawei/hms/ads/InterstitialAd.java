package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;

import stubs.StandIn;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * an interstitial, shown over the activity.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdParam param) {
        StandIn.load(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity) {
        StandIn.overlay(activity, "HW interstitial", listener::onAdClicked, listener::onAdOpened,
                listener::onAdImpression, listener::onAdClosed);
    }
}
