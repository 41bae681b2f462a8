package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * a loaded feed ad. Its view plays show, then the user's dislike, once shown.
 */
public class KsFeedAd extends KsBiddingAd {
    private AdInteractionListener listener;
    private View view;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (view == null) {
            view = StandIn.view(context, "KS feed ad", () -> listener.onAdClicked(), () -> listener.onAdShow(),
                    () -> listener.onDislikeClicked());
        }
        return view;
    }
}
