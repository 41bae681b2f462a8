package com.beizi.fusion;

/**
 * Stand-in for the BZ ad SDK (com.beizi.fusion), which can't be had here:
 * what an interstitial reports.
 */
public interface InterstitialAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded();

    void onAdShown();

    void onAdClosed();

    void onAdClick();
}
