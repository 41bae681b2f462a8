package com.octopus.ad.internal.nativead;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * what a self-rendered ad reports.
 */
public interface NativeAdEventListener {
    void onAdClick();

    void onADExposed();

    void onAdRenderFailed(int error);

    void onAdClose();
}
