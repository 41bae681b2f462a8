package io.dcloud.api.custom.type.feed;

import android.view.View;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.List;

/**
 * Stand-in for the host runtime: a custom loader of feed ads, which hands the ads to the host.
 */
public abstract class UniAdCustomNativeAdLoader extends UniAdCustomBaseLoader {
    public void onLoadSuccess(List<? extends UniAdCustomNativeAd> ads) {
        report("onLoadSuccess", ads);
    }

    public View getNativeAdView() {
        return null;
    }

    public void destroyAd() {
    }
}
