/*
 * The key is ignored and requestSpread runs StandIn.load rather than fetching a splash ad from the
 * SDK's server.
 */
package com.fl.saas.ydsdk;

import android.content.Context;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.AdViewSpreadListener;

import stubs.StandIn;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * a splash (spread) ad, shown in a container.
 */
public class YdSpread extends YdAd {
    private final AdViewSpreadListener listener;

    private YdSpread(Builder builder) {
        super(builder.context);
        listener = builder.listener;
    }

    public void requestSpread() {
        request(listener::onAdPrepared, listener::onAdFailed);
    }

    public void show(ViewGroup container) {
        container.addView(StandIn.view(context, "FL splash ad", () -> listener.onAdClick("click"),
                listener::onAdDisplay, listener::onAdClose));
    }

    public static class Builder {
        private final Context context;
        private AdViewSpreadListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setSpreadListener(AdViewSpreadListener listener) {
            this.listener = listener;
            return this;
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
