/*
 * Wraps one loaded draw ad as a host ad entry. render attaches this object as the ad's interaction
 * listener and reports render success on the main thread, or render failure when no ad is set.
 * Clicks and shows are forwarded to the feed callback. Video-play events are forwarded only when
 * that callback is a DrawAOLInteractionListener. Bidding outcomes are passed back to the ad as a
 * bid ECPM or a loss report.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.util.MainHandlerUtil;

class KSDrawAOLEntry extends DCBaseAOL implements KsDrawAd.AdInteractionListener {
    /**
     * Set by the loader through setAdEntry; a null here makes isValid false, getExpressAdView
     * return null and render report failure.
     */
    public KsDrawAd ad;

    public KSDrawAOLEntry(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public View getExpressAdView(Activity activity) {
        return ad == null ? null : ad.getDrawView(activity);
    }

    @Override
    public void render() {
        // The listener is attached before success is reported, so clicks and shows after render
        // reach the callback.
        if (ad != null) {
            ad.setAdInteractionListener(this);
            // Success is posted to the main handler, while failure is reported at once on the
            // calling thread.
            MainHandlerUtil.getMainHandler().post(() -> {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onRenderSuccess();
                }
            });
        } else {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
            }
        }
    }

    @Override
    public void destroy() {
        // Only drops the reference to the ad.
        if (ad != null) {
            ad = null;
        }
    }

    public void setAdEntry(KsDrawAd entry) {
        this.ad = entry;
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
    public void onVideoPlayStart() {
        // instanceof is false for a null callback, so a missing callback is skipped without a
        // separate null check.
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onStart();
        }
    }

    @Override
    public void onVideoPlayPause() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onPause();
        }
    }

    @Override
    public void onVideoPlayResume() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onResume();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onEnd();
        }
    }

    @Override
    public void onVideoPlayError() {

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
    public void biddingSuccess(int price, int highestLossPrice) {
        // After the base class records the bid, the winning price is set on the ad as its bid
        // ECPM.
        super.biddingSuccess(price, highestLossPrice);
        if (ad != null) {
            ad.setBidEcpm(price);
        }
    }

    @Override
    public void biddingFail(int price, int highestLossPrice, int reason) {
        // After the base class records the loss, the winning price goes into winEcpm and the loss
        // is reported with code 2.
        super.biddingFail(price, highestLossPrice, reason);
        if (ad != null) {
            AdExposureFailedReason ksLossReason = new AdExposureFailedReason();
            ksLossReason.winEcpm = price;
            ad.reportAdExposureFailed(2, ksLossReason);
        }
    }
}
