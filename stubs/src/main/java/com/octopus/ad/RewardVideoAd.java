package com.octopus.ad;

import android.app.Activity;
import android.content.Context;

import stubs.StandIn;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * a reward video, which keeps the user id and extra data it was given.
 */
public class RewardVideoAd extends OctopusAd {
    private final RewardVideoAdListener listener;
    public String userId;
    public String extraData;

    public RewardVideoAd(Context context, String slotId, RewardVideoAdListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void loadAd() {
        StandIn.load(() -> {
            valid = true;
            listener.onRewardVideoAdLoaded();
            listener.onRewardVideoCached(true);
        }, listener::onRewardVideoAdFailedToLoad);
    }

    public void show(Activity activity) {
        StandIn.overlay(activity, "ZY reward video", listener::onRewardVideoAdClicked,
                listener::onRewardVideoAdShown, listener::onRewardVideoAdComplete,
                () -> listener.onRewarded(new RewardItem(1, "coin")), listener::onRewardVideoAdClosed);
    }
}
