package com.fl.saas.ydsdk;

import android.content.Context;

import com.fl.saas.config.exception.YdError;

import java.util.function.Consumer;

import stubs.StandIn;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * what its ads share: readiness after a load, the eCPM, and the last bid result
 * that was uploaded.
 */
public abstract class YdAd {
    protected final Context context;
    public String bidResult;
    protected boolean ready;

    YdAd(Context context) {
        this.context = context;
    }

    /**
     * Loads the ad: ready and prepared, or failed with the stand-in's code.
     */
    void request(Runnable prepared, Consumer<YdError> failed) {
        StandIn.load(() -> {
            ready = true;
            prepared.run();
        }, code -> failed.accept(new YdError(code, "no ad")));
    }

    public int getECPM() {
        return StandIn.price;
    }

    public boolean isReady() {
        return ready;
    }

    public void destroy() {
        ready = false;
    }

    public void biddingResultUpload(boolean win, int price, int secondPrice) {
        bidResult = (win ? "win " : "loss ") + price + " " + secondPrice;
    }
}
