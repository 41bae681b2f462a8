package com.huawei.hms.ads.nativead;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * hears that the user disliked a native ad.
 */
public interface DislikeAdListener {
    void onAdDisliked();
}
