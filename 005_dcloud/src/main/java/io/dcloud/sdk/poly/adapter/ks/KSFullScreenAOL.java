/*
 * Loads one full-screen video through the SDK's load manager and plays it in an activity, relaying
 * playback events to the video-ad callback. A load stores the first returned ad, show checks the
 * activity and the ad's validity, and the protected showAd hook registers the listener and starts
 * playback. KSRewardAOL extends it, overriding validity, destroy and showAd to use its own reward
 * ad while keeping the show checks and these event relays.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.List;
import java.util.Map;

/**
 * Full-screen video loader. Show, click, close, video end and skip are forwarded to the
 * video-ad callback; the reward loader reuses them.
 */
public class KSFullScreenAOL extends DCBaseAOLLoader implements KsLoadManager.FullScreenVideoAdListener,
        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * Set only by a successful load and cleared by destroy; the reward subclass leaves it unused.
     */
    public KsFullScreenVideoAd fullScreenAd;

    public KSFullScreenAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    /**
     * A non-numeric slot id throws and ends in loadFail(-9999).
     */
    @Override
    public void load(Map<String, Object> map) {
        try {
            // Long.parseLong throws NumberFormatException for an empty or non-numeric id such as
            // abc, which the catch turns into -9999.
            KsScene scene = new KsScene.Builder(Long.parseLong(getSlotId())).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void init(String appId, String appKey) {
        // KSInit runs the SDK setup only once, so every loader can call it without repeating it.
        KSInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public boolean isValid() {
        // Beyond being loaded, the SDK must still report the ad enabled, so an ad it has disabled
        // reports -5008 on show.
        return fullScreenAd != null && fullScreenAd.isAdEnable();
    }

    @Override
    public void destroy() {
        fullScreenAd = null;
    }

    @Override
    public String getType() {
        return "ks";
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
        if (isValid()) {
            // Reached only with a non-null activity and a valid ad, which the reward override
            // relies on.
            showAd(activity);
        } else if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
        }
    }

    protected void showAd(Activity activity) {
        // The listener is set just before showing, so every playback event from this show reaches
        // this loader.
        fullScreenAd.setFullScreenVideoAdInteractionListener(this);
        fullScreenAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    /**
     * A null or empty list fails with -40003; otherwise the first ad is kept.
     */
    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
        if (ads == null || ads.isEmpty()) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
            return;
        }
        // Any further ads in the list are dropped.
        fullScreenAd = ads.get(0);
        loadSuccess();
    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onPageDismiss() {
        if (getVideoAdCallback() != null) {
            // Dismissal of the ad page is what reports onClose.
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (getVideoAdCallback() != null) {
            // Show is reported at video start, not when the page opens.
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (getVideoAdCallback() != null) {
            // A skip reports onSkip; the close still comes later through onPageDismiss.
            getVideoAdCallback().onSkip();
        }
    }
}
