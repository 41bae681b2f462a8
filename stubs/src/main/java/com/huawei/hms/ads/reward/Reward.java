package com.huawei.hms.ads.reward;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * the reward of a reward video.
 */
public class Reward {
    public final String name;
    public final int amount;

    public Reward(String name, int amount) {
        this.name = name;
        this.amount = amount;
    }
}
