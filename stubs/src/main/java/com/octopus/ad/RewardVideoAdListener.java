package com.octopus.ad;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * what a reward video reports.
 */
public interface RewardVideoAdListener {
    void onRewarded(RewardItem rewardItem);

    void onRewardVideoAdClosed();

    void onRewardVideoAdShown();

    void onRewardVideoAdFailedToLoad(int error);

    void onRewardVideoAdLoaded();

    void onRewardVideoCached(boolean cached);

    void onRewardVideoAdClicked();

    void onRewardVideoAdComplete();
}
