package com.huawei.hms.ads;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * the size of an ad.
 */
public class AdSize {
    public AdSize(int width, int height) {
    }
}
