/*
 * The key is ignored and requestNative runs StandIn.load instead of fetching ads from the SDK's
 * server.
 */
package com.fl.saas.ydsdk;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewNativeListener;

import java.util.ArrayList;
import java.util.List;

import stubs.StandIn;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * a load of native feed or draw ads, handed over as {@link YdNativePojo}s.
 */
public class YdNative {
    private final Builder builder;

    private YdNative(Builder builder) {
        this.builder = builder;
    }

    public void requestNative() {
        StandIn.load(() -> {
            List<YdNativePojo> ads = new ArrayList<>();
            // Always hands over exactly maxCount ads, and none for zero or less.
            for (int i = 0; i < builder.maxCount; i++) {
                ads.add(new YdNativePojo(builder.context));
            }
            builder.listener.onAdDisplay(ads);
        }, code -> builder.listener.onAdFailed(new com.fl.saas.config.exception.YdError(code, "no ad")));
    }

    public static class Builder {
        private final Context context;
        private int maxCount = 1;
        private AdViewNativeListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            return this;
        }

        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setNativeListener(AdViewNativeListener listener) {
            this.listener = listener;
            return this;
        }

        public YdNative build() {
            return new YdNative(this);
        }
    }
}
