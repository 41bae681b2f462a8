package com.octopus.ad;

import android.content.Context;

import stubs.StandIn;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * a load of one self-rendered ad, handed over as a {@link NativeAdResponse}.
 */
public class DrawAd extends OctopusAd {
    private final DrawAdListener listener;

    public DrawAd(Context context, String slotId, DrawAdListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(() -> {
            valid = true;
            listener.onAdLoaded(new NativeAdResponse(context));
        }, listener::onAdFailed);
    }
}
