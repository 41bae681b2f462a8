package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * a loaded draw ad. Its view plays show and the video's start, pause, resume and end once shown.
 */
public class KsDrawAd extends KsBiddingAd {
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (view == null) {
            view = StandIn.view(context, "KS draw ad", () -> listener.onAdClicked(), () -> listener.onAdShow(),
                    () -> listener.onVideoPlayStart(), () -> listener.onVideoPlayPause(),
                    () -> listener.onVideoPlayResume(), () -> listener.onVideoPlayEnd());
        }
        return view;
    }
}
