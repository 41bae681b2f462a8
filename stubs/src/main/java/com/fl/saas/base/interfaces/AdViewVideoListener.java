package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * what a reward video reports.
 */
public interface AdViewVideoListener {
    void onAdShow();

    void onAdClose();

    void onVideoPrepared();

    void onVideoReward(double amount);

    void onVideoCompleted();

    void onAdClick(String url);

    void onSkipVideo();

    void onAdFailed(YdError error);
}
