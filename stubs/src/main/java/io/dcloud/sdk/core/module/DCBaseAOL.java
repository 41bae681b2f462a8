package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

/**
 * Stand-in for the host runtime: one ad of an adapter, with the listeners that the host set on it.
 */
public abstract class DCBaseAOL {
    private final DCloudAOLSlot slot;
    private final Activity activity;
    private AOLLoader.VideoAdInteractionListener videoAdCallback;
    private AOLLoader.FeedAdInteractionListener feedAdCallback;
    private int biddingECPM = -1;

    public DCBaseAOL(DCloudAOLSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract String getType();

    public abstract boolean isValid();

    public abstract void destroy();

    public DCloudAOLSlot getSlot() {
        return slot;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSlotId() {
        return slot.getSlotId();
    }

    public AOLLoader.VideoAdInteractionListener getVideoAdCallback() {
        return videoAdCallback;
    }

    public void setVideoAdCallback(AOLLoader.VideoAdInteractionListener callback) {
        videoAdCallback = callback;
    }

    public AOLLoader.FeedAdInteractionListener getFeedAdCallback() {
        return feedAdCallback;
    }

    public void setFeedAdCallback(AOLLoader.FeedAdInteractionListener callback) {
        feedAdCallback = callback;
    }

    public void render() {
    }

    public View getExpressAdView(Activity activity) {
        return null;
    }

    public void show(Activity activity) {
    }

    public void showIn(ViewGroup container) {
    }

    public String getTid() {
        return null;
    }

    public int getBiddingECPM() {
        return biddingECPM;
    }

    public void setBiddingECPM(int ecpm) {
        biddingECPM = ecpm;
    }

    /**
     * The host's record of bid results is not kept by this stand-in; adapters pass them on.
     */
    public void biddingSuccess(int price, int highestLossPrice) {
    }

    public void biddingFail(int price, int highestLossPrice, int reason) {
    }
}
