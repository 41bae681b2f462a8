package com.octopus.ad;

import android.content.Context;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * what all its ads share. An ad is valid from its load until destroy; the last bid notice it was
 * sent is kept in {@link #notice}.
 */
public abstract class OctopusAd {
    protected final Context context;
    public String notice;
    protected boolean valid;

    OctopusAd(Context context) {
        this.context = context;
    }

    public void openAdInNativeBrowser(boolean open) {
    }

    public int getPrice() {
        return stubs.StandIn.price;
    }

    public boolean isValid() {
        return valid;
    }

    public void destroy() {
        valid = false;
    }

    public void sendWinNotice(int price) {
        notice = "win " + price;
    }

    public void sendLossNotice(int reason, String winner, String winnerType) {
        notice = "loss " + reason + " " + winner + " " + winnerType;
    }
}
