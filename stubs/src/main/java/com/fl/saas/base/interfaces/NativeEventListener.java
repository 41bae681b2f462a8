package com.fl.saas.base.interfaces;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * what a shown native ad reports.
 */
public interface NativeEventListener {
    void onAdExposure();

    void onAdClick(String url);

    void onAdClose();
}
