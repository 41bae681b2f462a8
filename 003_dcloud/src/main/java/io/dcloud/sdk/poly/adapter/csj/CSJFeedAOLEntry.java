/*
 * Forwards a CSJ feed ad's render, show, click and dislike events to the feed-ad callback, each
 * only when a callback is set. The loader must fill feedAd before render is called; until then,
 * and after destroy nulls it, render reports a render failure at once and isValid is false.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;

/**
 * One feed ad. render() renders it and keeps its view for getExpressAdView; a dislike detaches
 * the view and reports the close.
 */
public class CSJFeedAOLEntry extends DCBaseAOL implements TTFeedAd.ExpressRenderListener, TTFeedAd.DislikeCallback {
    /**
     * Set by the loader right after creating the entry; null before that and after destroy.
     */
    public TTFeedAd feedAd;
    /**
     * Null until onRenderSuccess, so getExpressAdView gives null before a successful render.
     */
    public View adView;

    public CSJFeedAOLEntry(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void render() {
        // With no ad there is no SDK callback to wait for, so the failure is reported here.
        if (feedAd == null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
            }
            return;
        }
        // Both listeners are set before render(), so the render result and a later dislike reach
        // this entry.
        feedAd.setExpressRenderListener(this);
        feedAd.setDislikeCallback(this);
        feedAd.render();
    }

    @Override
    public View getExpressAdView(Activity activity) {
        return adView;
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        adView = view;
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onRenderSuccess();
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onRenderFail();
        }
    }

    @Override
    public void onAdShow() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShow();
        }
    }

    @Override
    public void onAdClick() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClicked();
        }
    }

    @Override
    public void onSelected(int position, String value) {
        // Only a view still attached is removed, and only when it has a parent.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        if (getFeedAdCallback() != null) {
            // The dislike value becomes the close reason, for example "not interested".
            getFeedAdCallback().onClosed(value);
        }
    }

    @Override
    public boolean isValid() {
        return feedAd != null;
    }

    @Override
    public void destroy() {
        // Nulling the field keeps a second destroy from calling the SDK again and makes isValid
        // false.
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    public String getType() {
        return "csj";
    }
}
