package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdListener;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * a loaded native ad: its content, and the listeners that its view reports to.
 */
public class NativeAd {
    final AdListener adListener;
    DislikeAdListener dislikeListener;

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getTitle() {
        return "HW native ad";
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        dislikeListener = listener;
    }

    /**
     * The user dislikes the ad, for the given reason or none: its dislike listener hears it.
     */
    public void dislikeAd(DislikeAdReason reason) {
        dislikeListener.onAdDisliked();
    }
}
