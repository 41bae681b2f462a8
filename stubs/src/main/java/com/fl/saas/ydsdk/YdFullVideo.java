/*
 * The key is ignored and a request only runs StandIn.load, where the SDK fetches the video from
 * its server.
 */
package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.interfaces.AdViewFullVideoListener;

import stubs.StandIn;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * a full-screen video, shown over the activity.
 */
public class YdFullVideo extends YdAd {
    private final AdViewFullVideoListener listener;

    private YdFullVideo(Builder builder) {
        super(builder.context);
        listener = builder.listener;
    }

    public void requestFullVideo() {
        request(listener::onVideoPrepared, listener::onAdFailed);
    }

    public void show(Activity activity) {
        StandIn.overlay(activity, "FL full-screen video", () -> listener.onAdClick("click"), listener::onAdShow,
                StandIn.skip ? listener::onSkipVideo : listener::onVideoCompleted, listener::onAdClose);
    }

    public static class Builder {
        private final Context context;
        private AdViewFullVideoListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setFullVideoListener(AdViewFullVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdFullVideo build() {
            return new YdFullVideo(this);
        }
    }
}
