/*
 * Wraps one loaded YdNativePojo as a feed ad. render() fails with 330003 when there is no pojo.
 * Otherwise it hooks the pojo's exposure, click and close events to the host's show, click and
 * close, then reports render success at once, before any exposure. getNativeAd returns the pojo's
 * view, bid outcomes are uploaded to the pojo, and destroy releases the pojo once and nulls the
 * field.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.NativeEventListener;
import com.fl.saas.ydsdk.YdNativePojo;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

/**
 * One feed ad. render() listens to its events; a close detaches its view.
 */
public class CustomFLNativeAd extends UniAdCustomNativeAd {

    YdNativePojo pojo;

    public CustomFLNativeAd(YdNativePojo pojo) {
        this.pojo = pojo;
    }

    @Override
    public void render() {
        if (pojo == null) {
            onRenderFail(330003, "ad is null");
            return;
        }
        // Held by the listener, so a close removes exactly this view from its parent if it still
        // has one.
        View view = pojo.getAdView();
        pojo.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdExposure() {
                onAdShow();
            }

            @Override
            public void onAdClick(String url) {
                onAdClicked();
            }

            @Override
            public void onAdClose() {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // The close is reported with an empty reason after the view has been detached.
                onAdClosed("");
            }
        });
        onRenderSuccess();
    }

    @Override
    public View getNativeAd() {
        return pojo == null ? null : pojo.getAdView();
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        if (pojo != null) {
            pojo.biddingResultUpload(true, winPrice, secondPrice);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        if (pojo != null) {
            // A lost bid sends 0 as the second price.
            pojo.biddingResultUpload(false, winPrice, 0);
        }
    }

    @Override
    public void destroy() {
        if (pojo != null) {
            pojo.destroy();
            pojo = null;
        }
    }
}
