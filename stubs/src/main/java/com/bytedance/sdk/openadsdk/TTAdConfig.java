/*
 * The builder keeps only these three values; the SDK's configuration has many more options.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * the SDK's configuration.
 */
public class TTAdConfig {
    public String appId;
    public boolean personalAd;
    public boolean canUseSensor;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder personalAd(boolean personalAd) {
            config.personalAd = personalAd;
            return this;
        }

        public Builder canUseSensor(boolean canUseSensor) {
            config.canUseSensor = canUseSensor;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
