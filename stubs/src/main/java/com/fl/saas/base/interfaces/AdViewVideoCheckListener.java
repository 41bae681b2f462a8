package com.fl.saas.base.interfaces;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * the result of checking a reward with the app's server.
 */
public interface AdViewVideoCheckListener {
    void onVideoCheck(boolean result);
}
