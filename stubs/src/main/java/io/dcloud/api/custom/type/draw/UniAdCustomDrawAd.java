package io.dcloud.api.custom.type.draw;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

/**
 * Stand-in for the host runtime: one draw ad.
 */
public abstract class UniAdCustomDrawAd extends UniAdCustomNativeAd {
}
