package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stubs.StandIn;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * a loaded full-screen video, played over the activity.
 */
public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.overlay(activity, "CSJ video ad", listener::onAdVideoBarClick, listener::onAdShow,
                StandIn.skip ? listener::onSkippedVideo : listener::onVideoComplete, listener::onAdClose);
    }
}
