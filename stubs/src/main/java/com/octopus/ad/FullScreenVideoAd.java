package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

import stubs.StandIn;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * an ad shown over the activity.
 */
public class FullScreenVideoAd extends OctopusAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String slotId, FullScreenVideoAdListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(() -> {
            valid = true;
            listener.onAdLoaded();
            listener.onAdCacheLoaded(true);
        }, listener::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        StandIn.overlay(activity, "ZY ad", listener::onAdClicked, listener::onAdShown, listener::onAdClosed);
    }
}
