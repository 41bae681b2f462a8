package com.beizi.fusion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import stubs.StandIn;

/**
 * Stand-in for the BZ ad SDK (com.beizi.fusion), which can't be had here:
 * a splash ad, loaded at a size in dip; shown, its view plays shown, a tick and closed.
 */
public class SplashAd {
    private final Context context;
    private final AdListener listener;

    public SplashAd(Context context, View skipView, String spaceId, AdListener listener, long timeout) {
        this.context = context;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        StandIn.load(listener::onAdLoaded, listener::onAdFailedToLoad);
    }

    public int getECPM() {
        return StandIn.price;
    }

    public void show(ViewGroup container) {
        container.addView(StandIn.view(context, "BZ splash ad", listener::onAdClicked, listener::onAdShown,
                () -> listener.onAdTick(0), listener::onAdClosed));
    }

    public void cancel(Context context) {
    }
}
