package io.dcloud.sdk.poly.adapter.custom.bz;

import android.view.View;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

/**
 * The feed ad that CustomBZNativeAdLoader hands out: its view is the loader's, and the loader's
 * SDK events reach the host through it.
 */
public class CustomBZNativeAd extends UniAdCustomNativeAd {
    private final CustomBZNativeAdLoader loader;

    public CustomBZNativeAd(CustomBZNativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void render() {
        if (getNativeAd() != null) {
            onRenderSuccess();
        } else {
            onRenderFail(200004, "ad is null, render fail");
        }
    }

    @Override
    public View getNativeAd() {
        return loader.getNativeAdView();
    }

    @Override
    public void destroy() {
        loader.destroyAd();
    }

    public void callNativeAdShow() {
        onAdShow();
    }

    public void callNativeAdClick() {
        onAdClicked();
    }

    public void callNativeAdClose() {
        onAdClosed("");
    }
}
