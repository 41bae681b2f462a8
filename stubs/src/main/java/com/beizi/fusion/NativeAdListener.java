package com.beizi.fusion;

import android.view.View;

/**
 * Stand-in for the BZ ad SDK (com.beizi.fusion), which can't be had here:
 * what a native ad reports.
 */
public interface NativeAdListener {
    void onAdFailed(int errorCode);

    void onAdLoaded(View view);

    void onAdClosed();

    void onAdClosed(View view);

    void onAdShown();

    void onAdClick();
}
