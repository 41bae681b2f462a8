package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;

import stubs.StandIn;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * a reward video, which keeps the user id and data it was given.
 */
public class RewardAd {
    public String userId;
    public String data;
    private RewardAdListener listener;
    private boolean loaded;

    public static RewardAd createRewardAdInstance(Context context) {
        return new RewardAd();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRewardAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adId, AdParam param) {
        StandIn.load(() -> {
            loaded = true;
            listener.onRewardAdLoaded();
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void destroy() {
        loaded = false;
    }

    public void show(Activity activity) {
        Runnable closed = listener::onRewardAdClosed;
        // A skipped video closes before its end, with no reward.
        StandIn.overlay(activity, "HW reward video", listener::onRewardAdLeftApp, StandIn.skip
                ? new Runnable[]{listener::onRewardAdOpened, listener::onRewardAdStarted, closed}
                : new Runnable[]{listener::onRewardAdOpened, listener::onRewardAdStarted, listener::onRewardAdCompleted,
                () -> listener.onRewarded(new Reward()), closed});
    }
}
