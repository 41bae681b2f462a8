package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * what a splash (spread) ad reports.
 */
public interface AdViewSpreadListener {
    void onAdPrepared();

    void onAdDisplay();

    void onAdClick(String url);

    void onAdClose();

    void onAdFailed(YdError error);
}
