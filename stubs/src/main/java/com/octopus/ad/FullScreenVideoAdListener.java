package com.octopus.ad;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * what an ad shown over the activity reports.
 */
public interface FullScreenVideoAdListener {
    void onAdLoaded();

    void onAdCacheLoaded(boolean success);

    void onAdClicked();

    void onAdFailedToLoad(int error);

    void onAdClosed();

    void onAdShown();
}
