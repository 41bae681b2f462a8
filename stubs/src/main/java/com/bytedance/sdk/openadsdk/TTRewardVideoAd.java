package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import stubs.StandIn;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * a loaded reward video, played over the activity; it keeps the slot it was loaded for.
 */
public class TTRewardVideoAd {
    public final AdSlot slot;
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener extends TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        void onRewardVerify(boolean verify, int amount, String name);
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        StandIn.overlay(activity, "CSJ reward video", listener::onAdVideoBarClick, listener::onAdShow,
                StandIn.skip ? listener::onSkippedVideo : listener::onVideoComplete,
                () -> listener.onRewardVerify(true, 1, "coin"), listener::onAdClose);
    }
}
