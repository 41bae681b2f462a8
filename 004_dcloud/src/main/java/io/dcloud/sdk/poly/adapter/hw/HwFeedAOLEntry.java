/*
 * Holds one native feed ad from the HMS native loader and turns it into a view for the host. load
 * builds a NativeAdLoader with this object as the loaded listener, plus an AdListener that sends
 * failures to the status listener and clicks and impressions to the feed callback.
 * onNativeAdLoaded stores the ad and signals success, and render then builds adView through
 * NativeViewFactory. getExpressAdView hands the view out only while it has no parent, and a
 * dislike removes it from its parent and reports closed.
 */
package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class HwFeedAOLEntry extends DCBaseAOL implements NativeAd.NativeAdLoadedListener, DislikeAdListener {


    /**
     * Implemented by HWFlowAOLLoader to learn whether the request succeeded; results that arrive
     * with no listener set are dropped.
     */
    public interface StatusListener {
        void onSuccess();
        void onFail(int errCode);
    }

    public StatusListener statusListener;
    public NativeAd nativeAd;
    public View adView;
    /**
     * Taken from load rather than the constructor and later used by render to build the view.
     */
    public Activity activity;


    public HwFeedAOLEntry(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void load(Activity activity, String slotId, NativeAdConfiguration nativeAdOptions) {
        this.activity = activity;

        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, slotId);
        builder.setNativeAdLoadedListener(this);
        builder.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (statusListener != null) {
                    statusListener.onFail(errorCode);
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onClicked();
                }
            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdImpression() {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onShow();
                }
            }
        });
        builder.setNativeAdOptions(nativeAdOptions);
        // The result comes back through onNativeAdLoaded on success or through onAdFailed on
        // error, not from this call.
        builder.build().loadAd(new AdParam.Builder().build());
    }


    /**
     * 广告视图已被添加到其他容器时返回 null 并回调展示失败
     */
    @Override
    public View getExpressAdView(@NonNull Activity activity) {
       // Before render, adView is null, so null is returned with no error callback.
       if (adView != null && adView.getParent()!=null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onShowError();
            }
            return null;
        }
        return adView;
    }

    @Override
    public void render() {
        // A view already attached somewhere is not rebuilt; render failure and show error are both
        // reported.
        if (adView != null && adView.getParent() != null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
                getFeedAdCallback().onShowError();
            }
        } else {
            if (nativeAd != null) {
                // Example: with a loaded nativeAd and a view from the factory, success is posted
                // to the main handler. A null view, or render before any ad has loaded, reports
                // render failure directly on the calling thread.
                adView = NativeViewFactory.createNativeView(nativeAd, activity, this);
                if (adView != null) {
                    if (getFeedAdCallback() != null) {
                        MainHandlerUtil.getMainHandler().post(() -> getFeedAdCallback().onRenderSuccess());
                    }
                } else {
                    if (getFeedAdCallback() != null) {
                        getFeedAdCallback().onRenderFail();
                    }
                }
            } else {
                if (getFeedAdCallback() != null) {
                    getFeedAdCallback().onRenderFail();
                }
            }
        }
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        if (statusListener != null) {
            statusListener.onSuccess();
        }

    }

    @Override
    public void onAdDisliked() {
        if (adView != null) {
            // Detaching lets a later render or getExpressAdView work again, since both refuse a
            // view that still has a parent.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClosed("");
        }
    }

    @Override
    public String getType() {
        return "hw";
    }
}
