package com.huawei.hms.ads.nativead;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * the reason a user gives for disliking a native ad.
 */
public interface DislikeAdReason {
}
