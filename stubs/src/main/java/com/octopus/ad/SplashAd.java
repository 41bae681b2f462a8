package com.octopus.ad;

import android.content.Context;
import android.view.ViewGroup;

import stubs.StandIn;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * a splash ad, shown into a container.
 */
public class SplashAd extends OctopusAd {
    private final SplashAdListener listener;

    public SplashAd(Context context, String slotId, SplashAdListener listener) {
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

    public void showAd(ViewGroup container) {
        container.addView(StandIn.view(context, "ZY splash ad", listener::onAdClicked,
                listener::onAdShown, () -> listener.onAdTick(0), listener::onAdClosed));
    }
}
