package com.huawei.hms.ads;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * request options; unset values are null.
 */
public class RequestOptions {
    public Integer nonPersonalizedAd;
    public Integer tagForChildProtection;

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.options.nonPersonalizedAd = nonPersonalizedAd;
        builder.options.tagForChildProtection = tagForChildProtection;
        return builder;
    }

    public static class Builder {
        private final RequestOptions options = new RequestOptions();

        public Builder setNonPersonalizedAd(int value) {
            options.nonPersonalizedAd = value;
            return this;
        }

        public Builder setTagForChildProtection(int value) {
            options.tagForChildProtection = value;
            return this;
        }

        public RequestOptions build() {
            return options;
        }
    }
}
