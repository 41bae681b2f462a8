package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * what a native ad request asks for.
 */
public class NativeAdConfiguration {
    public static class Builder {
        public Builder setAdSize(AdSize adSize) {
            return this;
        }

        public Builder setRequestMultiImages(boolean value) {
            return this;
        }

        public Builder setRequestCustomDislikeThisAd(boolean value) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
