package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;

import stubs.StandIn;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * a splash view. Once loaded and shown it plays showed, then dismissed; a click on it reports a
 * click.
 */
public class SplashView extends FrameLayout {
    private SplashAdDisplayListener displayListener;
    private SplashAdLoadListener loadListener;
    private boolean loaded;

    public static class SplashAdLoadListener {
        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdLoaded() {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public void setAudioFocusType(int type) {
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
        displayListener = listener;
    }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        loadListener = listener;
        StandIn.load(() -> {
            loaded = true;
            addView(StandIn.view(getContext(), "HW splash ad", () -> displayListener.onAdClick(),
                    () -> displayListener.onAdShowed(), () -> loadListener.onAdDismissed()));
            listener.onAdLoaded();
        }, listener::onAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void resumeView() {
    }

    public void pauseView() {
    }

    public void destroyView() {
        removeAllViews();
    }
}
