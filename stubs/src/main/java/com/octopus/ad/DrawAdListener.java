package com.octopus.ad;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * the result of a load.
 */
public interface DrawAdListener {
    void onAdLoaded(NativeAdResponse response);

    void onAdFailed(int error);
}
