package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubs.StandIn;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * a loaded splash ad, whose view plays show and close once shown.
 */
public class TTSplashAd {
    private final View view;
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    TTSplashAd(Context context) {
        view = StandIn.view(context, "CSJ splash ad", () -> listener.onAdClicked(),
                () -> listener.onAdShow(), () -> listener.onAdClose());
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }
}
