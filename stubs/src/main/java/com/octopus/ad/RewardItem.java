package com.octopus.ad;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * the reward of a reward video.
 */
public class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
