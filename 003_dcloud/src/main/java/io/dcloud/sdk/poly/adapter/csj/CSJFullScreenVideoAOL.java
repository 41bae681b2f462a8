/*
 * Loads one CSJ full-screen video ad, shows it on an activity and forwards its playback events to
 * the video-ad callback. load starts the load timer and passes this object as load listener;
 * onFullScreenVideoAdLoad keeps the ad, registers this object for its interaction events and
 * reports success. show checks the activity and isValid before calling showAd, the hook that
 * CSJRewardAOL overrides together with isValid, so the same checks and forwarded events serve
 * reward video. destroy only drops the reference.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

/**
 * Full-screen video loader (types 7 and 15). Show, click, close, video end and skip are
 * forwarded to the video-ad callback; the reward loader reuses them.
 */
public class CSJFullScreenVideoAOL extends DCBaseAOLLoader implements TTAdNative.FullScreenVideoAdListener,
        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Non-null only between a successful load and destroy; isValid tests it.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    public CSJFullScreenVideoAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        // The timer starts before the request is sent, so the load time covers the whole SDK round
        // trip.
        startLoadTime();
        // Only the code id is set on the slot.
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(getSlotId()).build(), this);
    }

    @Override
    public void init(String appId, String appKey) {
        // Shared CSJInit; only its first call initializes the SDK.
        CSJInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public boolean isValid() {
        return fullScreenVideoAd != null;
    }

    @Override
    public void destroy() {
        fullScreenVideoAd = null;
    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void show(Activity activity) {
        // A null activity reports -5014, an ad that is not loaded -5008.
        if (activity == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        // isValid is overridable, so in the reward subclass this checks the reward ad instead of
        // fullScreenVideoAd.
        if (isValid()) {
            showAd(activity);
        } else if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
        }
    }

    /**
     * Called only after show has checked the activity and isValid, so the ad here is not null.
     */
    protected void showAd(Activity activity) {
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        fullScreenVideoAd = ad;
        // The interaction listener is set before success is reported, so a show started from the
        // success callback already has its events forwarded.
        ad.setFullScreenVideoAdInteractionListener(this);
        loadSuccess();
    }

    @Override
    public void onAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        // A tap on the video bar is reported as onClick.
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

    @Override
    public void onVideoComplete() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (getVideoAdCallback() != null) {
            // A skip reports onSkip in place of onVideoPlayEnd; both are followed by the close
            // event.
            getVideoAdCallback().onSkip();
        }
    }
}
