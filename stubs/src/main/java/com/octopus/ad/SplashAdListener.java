package com.octopus.ad;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * what a splash ad reports.
 */
public interface SplashAdListener {
    void onAdLoaded();

    void onAdCacheLoaded(boolean success);

    void onAdTick(long millisUntilFinished);

    void onAdShown();

    void onAdFailedToLoad(int error);

    void onAdClosed();

    void onAdClicked();
}
