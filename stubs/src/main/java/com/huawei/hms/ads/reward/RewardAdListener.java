package com.huawei.hms.ads.reward;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * what a reward video reports.
 */
public interface RewardAdListener {
    void onRewarded(Reward reward);

    void onRewardAdClosed();

    void onRewardAdFailedToLoad(int errorCode);

    void onRewardAdLeftApp();

    void onRewardAdLoaded();

    void onRewardAdOpened();

    void onRewardAdCompleted();

    void onRewardAdStarted();
}
