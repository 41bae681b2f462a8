package com.kwad.sdk.api;

import android.app.Activity;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * a loaded reward video, played over the activity; it keeps the scene it was loaded for.
 */
public class KsRewardVideoAd {
    public final KsScene scene;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener extends KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        void onRewardVerify();
    }

    KsRewardVideoAd(KsScene scene) {
        this.scene = scene;
    }

    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.overlay(activity, "KS reward video", listener::onAdClicked, listener::onVideoPlayStart,
                StandIn.skip ? listener::onSkippedVideo : listener::onVideoPlayEnd, listener::onRewardVerify,
                listener::onPageDismiss);
    }
}
