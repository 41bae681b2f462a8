package com.kwad.sdk.api;

import android.app.Activity;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * a loaded interstitial, shown over the activity.
 */
public class KsInterstitialAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onVideoPlayEnd();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity) {
        StandIn.overlay(activity, "KS interstitial", listener::onAdClicked, listener::onAdShow,
                StandIn.skip ? listener::onSkippedAd : listener::onVideoPlayEnd, listener::onAdClosed);
    }
}
