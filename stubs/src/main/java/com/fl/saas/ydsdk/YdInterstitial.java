/*
 * The key is ignored and a request runs StandIn.load instead of fetching from the SDK's server; a
 * click passes the fixed url "click".
 */
package com.fl.saas.ydsdk;

import android.app.Activity;
import android.content.Context;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;

import stubs.StandIn;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * an interstitial, shown over the activity.
 */
public class YdInterstitial extends YdAd {
    private final AdViewInterstitialListener listener;

    private YdInterstitial(Builder builder) {
        super(builder.context);
        listener = builder.listener;
    }

    public void requestInterstitial() {
        request(listener::onAdReady, listener::onAdFailed);
    }

    public void show(Activity activity) {
        StandIn.overlay(activity, "FL interstitial", () -> listener.onAdClick("click"), listener::onAdDisplay,
                listener::onAdClosed);
    }

    public static class Builder {
        private final Context context;
        private AdViewInterstitialListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setInterstitialListener(AdViewInterstitialListener listener) {
            this.listener = listener;
            return this;
        }

        public YdInterstitial build() {
            return new YdInterstitial(this);
        }
    }
}
