package com.huawei.hms.ads.reward;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * the reward of a reward video.
 */
public class Reward {
}
