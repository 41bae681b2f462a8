package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * a loaded splash, whose view plays show start, then show end or the user's skip; a click on it
 * reports a click.
 */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        return StandIn.view(context, "KS splash ad", listener::onAdClicked, listener::onAdShowStart,
                StandIn.skip ? listener::onSkippedAd : listener::onAdShowEnd);
    }
}
