package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * what a native ad request asks for.
 */
public class NativeAdConfiguration {
    public AdSize adSize;
    public boolean requestMultiImages;
    public boolean requestCustomDislikeThisAd;
    public VideoConfiguration videoConfiguration;

    public static class Builder {
        private final NativeAdConfiguration configuration = new NativeAdConfiguration();

        public Builder setAdSize(AdSize adSize) {
            configuration.adSize = adSize;
            return this;
        }

        public Builder setRequestMultiImages(boolean value) {
            configuration.requestMultiImages = value;
            return this;
        }

        public Builder setRequestCustomDislikeThisAd(boolean value) {
            configuration.requestCustomDislikeThisAd = value;
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration videoConfiguration) {
            configuration.videoConfiguration = videoConfiguration;
            return this;
        }

        public NativeAdConfiguration build() {
            return configuration;
        }
    }
}
