package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.StandIn;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * the view of a native ad. Once shown it reports an impression; a click on it reports a click.
 */
public class NativeView extends FrameLayout {
    private NativeAd nativeAd;
    private boolean played;

    public NativeView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        setOnClickListener(v -> ad.adListener.onAdClicked());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!played && nativeAd != null) {
            played = true;
            StandIn.play(nativeAd.adListener::onAdImpression);
        }
    }
}
