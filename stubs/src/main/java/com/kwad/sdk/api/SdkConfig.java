package com.kwad.sdk.api;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * the SDK's configuration.
 */
public class SdkConfig {
    public String appId;

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public SdkConfig build() {
            return config;
        }
    }
}
