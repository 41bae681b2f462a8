package com.kwad.sdk.api;

import android.app.Activity;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * a loaded full-screen video, played over the activity.
 */
public class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.overlay(activity, "KS full-screen video", listener::onAdClicked, listener::onVideoPlayStart,
                StandIn.skip ? listener::onSkippedVideo : listener::onVideoPlayEnd, listener::onPageDismiss);
    }
}
