/*
 * Ignores the space id, timeout, type and ad version; the SDK requests a real ad for the space,
 * while here StandIn decides the outcome.
 */
package com.beizi.fusion;

import android.app.Activity;
import android.content.Context;

import stubs.StandIn;

/**
 * Stand-in for the BZ ad SDK (com.beizi.fusion), which can't be had here:
 * an interstitial, shown over the activity.
 */
public class InterstitialAd {
    private final InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String spaceId, InterstitialAdListener listener, long timeout, int type) {
        this.listener = listener;
    }

    public void setAdVersion(int version) {
    }

    public void loadAd() {
        StandIn.load(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailed);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getECPM() {
        return StandIn.price;
    }

    public void showAd(Activity activity) {
        StandIn.overlay(activity, "BZ interstitial", listener::onAdClick, listener::onAdShown, listener::onAdClosed);
    }

    public void destroy() {
    }
}
