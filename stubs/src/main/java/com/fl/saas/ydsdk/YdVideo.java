package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.interfaces.AdViewVideoCheckListener;
import com.fl.saas.base.interfaces.AdViewVideoListener;

import stubs.StandIn;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * a reward video, shown over the activity; it keeps the user id and custom data it was given.
 */
public class YdVideo extends YdAd {
    public final String userId;
    public final String customData;
    private final AdViewVideoListener listener;

    private YdVideo(Builder builder) {
        super(builder.context);
        userId = builder.userId;
        customData = builder.customData;
        listener = builder.listener;
    }

    public void requestRewardVideo() {
        request(listener::onVideoPrepared, listener::onAdFailed);
    }

    public void show(Activity activity) {
        // The reward is always a fixed amount of 1, and a click passes the fixed url "click".
        StandIn.overlay(activity, "FL reward video", () -> listener.onAdClick("click"), listener::onAdShow,
                StandIn.skip ? listener::onSkipVideo : listener::onVideoCompleted, () -> listener.onVideoReward(1), listener::onAdClose);
    }

    public static class Builder {
        private final Context context;
        private String userId;
        private String customData;
        private AdViewVideoListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        /**
         * The check listener is dropped, so onVideoCheck is never called in this stub.
         */
        public Builder setAdViewVideoCheckListener(AdViewVideoCheckListener listener) {
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
