/*
 * Loads and shows one HMS interstitial ad for a slot. load creates the ad and wires an AdListener
 * that turns load results into loadSuccess or loadFail and open, click and close events into the
 * video callback. It then marks the load start time and sends an empty request. show plays the ad
 * only after isValid confirms it has loaded; otherwise it reports a show error.
 */
package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

public class HWInterstitialAOL extends DCBaseAOLLoader {
    public InterstitialAd interstitialAd;

    public HWInterstitialAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        // Each load makes a new ad object, so isValid and show follow the newest request and any
        // earlier loaded ad is dropped.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdId(getSlotId());
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                loadSuccess();
            }

            @Override
            public void onAdFailed(int errorCode) {
                loadFail(errorCode, "");
            }

            @Override
            public void onAdOpened() {
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onClick();
                }
            }

            @Override
            public void onAdClosed() {
//                广告关闭时回调
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onClose();
                }
            }

            @Override
            public void onAdImpression() {
//                广告展示后回调
            }

            @Override
            public void onAdLeave() {
//                用户离开应用时回调
            }
        });
        // The start time is recorded after the listener is attached and before the request goes
        // out.
        startLoadTime();
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    @Override
    public void init(String appId, String appKey) {
        HWInit.getInstance().init(getActivity());
    }

    @Override
    public boolean isValid() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getType() {
        return "hw";
    }

    @Override
    public void show(@NonNull Activity activity) {
        // Despite the NonNull annotation a null activity is checked; it reports -5014 when a
        // callback exists and shows nothing.
        if (activity == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        // An ad that is not yet loaded, or was never requested, reports -5008 instead of showing.
        if (isValid()) {
            interstitialAd.show(activity);
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
        }
    }
}
