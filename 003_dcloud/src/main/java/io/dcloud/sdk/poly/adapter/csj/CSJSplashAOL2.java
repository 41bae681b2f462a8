/*
 * Loads a CSJ splash ad and places its view in a container the caller supplies. load starts the
 * timer and passes this object as listener; onSplashAdLoad keeps the ad, registers this object for
 * its interactions and reports success, after which showIn adds the splash view. Load errors go to
 * loadFail unchanged, while show errors and the show, click and close events go to the video-ad
 * callback.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

/**
 * Splash loader. showIn puts the loaded splash view into the container; show, click and close
 * are forwarded to the video-ad callback.
 */
public class CSJSplashAOL2 extends DCBaseAOLLoader implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    /**
     * Non-null from a successful load until destroy; isValid tests it.
     */
    public TTSplashAd splashAd;

    public CSJSplashAOL2(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        startLoadTime();
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadSplashAd(new AdSlot.Builder().setCodeId(getSlotId()).build(), this);
    }

    @Override
    public void init(String appId, String appKey) {
        // Shared CSJInit; only its first call initializes the SDK.
        CSJInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public boolean isValid() {
        return splashAd != null;
    }

    @Override
    public void destroy() {
        splashAd = null;
    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        // A null container reports -5014, a splash that is not loaded -5008.
        if (adContainer == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            // MATCH_PARENT in both directions makes the splash view fill the container.
            adContainer.addView(splashAd.getSplashView(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
        }
    }

    @Override
    public void onError(int code, String msg) {
        // The SDK's code and message are passed on unchanged.
        loadFail(code, msg);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        splashAd = ad;
        // The interaction listener is set before success is reported, so a showIn started from the
        // success callback forwards its events.
        ad.setSplashInteractionListener(this);
        loadSuccess();
    }

    @Override
    public void onAdShow() {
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
    public void onAdClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }
}
