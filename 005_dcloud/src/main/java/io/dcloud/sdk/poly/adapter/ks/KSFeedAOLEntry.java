/*
 * Holds one feed ad from a load, forwards the SDK's click, show and dislike events to the feed
 * callback, and passes bidding outcomes back to the ad. The loader sets the public ad field
 * directly after construction, so render, view lookup, validity and bidding all act on nothing
 * until it is set. Render must come before interaction events reach the callback, since render is
 * where this object registers as the ad's listener.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.util.MainHandlerUtil;

/**
 * Wraps one feed ad from a load. A dislike detaches its view and reports the close.
 */
class KSFeedAOLEntry extends DCBaseAOL implements KsFeedAd.AdInteractionListener {
    /**
     * Null means not loaded or destroyed; isValid, getExpressAdView, render and the bidding
     * reports all check it.
     */
    public KsFeedAd ad;

    public KSFeedAOLEntry(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public View getExpressAdView(Activity activity) {
        // A new lookup on each call with the given activity; null when no ad is held.
        return ad == null ? null : ad.getFeedView(activity);
    }

    @Override
    public void render() {
        if (ad != null) {
            // Registering here, not at load time, means events only reach this entry once it has
            // been rendered.
            ad.setAdInteractionListener(this);
            // Success is posted to the main handler, so the callback fires after render returns
            // and on the main thread.
            MainHandlerUtil.getMainHandler().post(() -> {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onRenderSuccess();
                }
            });
        } else if (getFeedAdCallback() != null) {
            // Without an ad the failure is reported at once, synchronously.
            getFeedAdCallback().onRenderFail();
        }
    }

    @Override
    public void onAdClicked() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShow();
        }
    }

    @Override
    public void onDislikeClicked() {
        // Uses the entry's own activity for the lookup and detaches the view only if it has a
        // parent, so a view never added is left alone.
        View view = getExpressAdView(getActivity());
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (getFeedAdCallback() != null) {
            // The close reason is empty, which is why listeners see the text onClosed followed by
            // a space.
            getFeedAdCallback().onClosed("");
        }
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        return ad != null;
    }

    @Override
    public void destroy() {
        // Clearing the ad makes isValid false and later renders report failure.
        ad = null;
    }

    @Override
    public void biddingSuccess(int price, int highestLossPrice) {
        super.biddingSuccess(price, highestLossPrice);
        if (ad != null) {
            // The winning price goes to the ad, for example 120 after biddingSuccess(120, 90).
            ad.setBidEcpm(price);
        }
    }

    @Override
    public void biddingFail(int price, int highestLossPrice, int reason) {
        super.biddingFail(price, highestLossPrice, reason);
        if (ad != null) {
            AdExposureFailedReason ksLossReason = new AdExposureFailedReason();
            // The price argument becomes winEcpm; highestLossPrice and reason are not passed to
            // the SDK.
            ksLossReason.winEcpm = price;
            ad.reportAdExposureFailed(2, ksLossReason);
        }
    }
}
