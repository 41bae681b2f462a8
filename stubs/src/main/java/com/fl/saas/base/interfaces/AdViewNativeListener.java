package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdNativePojo;

import java.util.List;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * the result of a native (feed or draw) load.
 */
public interface AdViewNativeListener {
    void onAdDisplay(List<YdNativePojo> ads);

    void onAdFailed(YdError error);
}
