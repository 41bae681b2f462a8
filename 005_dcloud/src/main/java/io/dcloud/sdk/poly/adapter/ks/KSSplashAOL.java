/*
 * Loads one splash ad and places its view into a host container, relaying its lifecycle to the
 * video-ad callback. A load stores the ad; showIn checks the container and that an ad is held,
 * then adds the ad's view, created with this object as its listener, so later show, click and end
 * events come back here. Both a normal end and a skip report onClose, and download dialog events
 * are not forwarded.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.Map;

/**
 * Splash loader. showIn puts the splash's view into the container; show, click, close (show end
 * or skip) and show errors are forwarded to the video-ad callback.
 */
public class KSSplashAOL extends DCBaseAOLLoader implements KsLoadManager.SplashScreenAdListener,
        KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Set by a successful load and cleared by destroy.
     */
    public KsSplashScreenAd splashAd;

    public KSSplashAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    /**
     * A non-numeric slot id throws and ends in loadFail(-9999).
     */
    @Override
    public void load(Map<String, Object> map) {
        try {
            // Long.parseLong throws for an empty or non-numeric id, which ends in loadFail(-9999)
            // with an empty message.
            KsScene scene = new KsScene.Builder(Long.parseLong(getSlotId())).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void init(String appId, String appKey) {
        KSInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public boolean isValid() {
        // Only checks that an ad is held; there is no enabled check as in the full-screen loader.
        return splashAd != null;
    }

    @Override
    public void destroy() {
        splashAd = null;
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        // A null container reports -5014, a splash that is not loaded -5008.
        if (adContainer == null) {
            // The container check comes first, so a null container reports -5014 even before a
            // load.
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            // The view is built with the loader's own activity and this object as its listener,
            // then sized to fill the container; each showIn call builds and adds another view.
            adContainer.addView(splashAd.getView(getActivity(), this),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
        }
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    /**
     * The count of ads returned is ignored; the outcome is reported only through
     * onSplashScreenAdLoad or onError.
     */
    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
        // A null ad fails with -40003 and the message for table entry 200000.
        if (ad == null) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
            return;
        }
        splashAd = ad;
        loadSuccess();
    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        if (getVideoAdCallback() != null) {
            // SDK show errors pass through with the SDK's own code and message.
            getVideoAdCallback().onShowError(code, msg);
        }
    }

    @Override
    public void onAdShowEnd() {
        if (getVideoAdCallback() != null) {
            // A normal end of the splash reports close.
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onAdShowStart() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onSkippedAd() {
        if (getVideoAdCallback() != null) {
            // A skip reports onClose too, so listeners cannot tell a skip from a normal end.
            getVideoAdCallback().onClose();
        }
    }

    /**
     * The three download-tip dialog events are not forwarded to any callback.
     */
    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }
}
