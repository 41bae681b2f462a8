package io.dcloud.api.custom.type.draw;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

/**
 * Stand-in for the host runtime: a custom loader of draw (full-screen feed) ads.
 */
public abstract class UniAdCustomDrawAdLoader extends UniAdCustomNativeAdLoader {
}
