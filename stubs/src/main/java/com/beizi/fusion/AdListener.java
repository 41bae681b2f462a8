package com.beizi.fusion;

/**
 * Stand-in for the BZ ad SDK (com.beizi.fusion), which can't be had here:
 * what a splash ad reports.
 */
public interface AdListener {
    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();

    void onAdLoaded();

    void onAdTick(long millisUntilFinished);

    void onAdClicked();
}
