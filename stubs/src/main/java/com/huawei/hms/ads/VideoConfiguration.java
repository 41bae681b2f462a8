package com.huawei.hms.ads;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * how a video ad plays.
 */
public class VideoConfiguration {
    public boolean startMuted;
    public boolean clickToFullScreenRequested;

    public static class Builder {
        private final VideoConfiguration configuration = new VideoConfiguration();

        public Builder setStartMuted(boolean startMuted) {
            configuration.startMuted = startMuted;
            return this;
        }

        public Builder setClickToFullScreenRequested(boolean requested) {
            configuration.clickToFullScreenRequested = requested;
            return this;
        }

        public VideoConfiguration build() {
            return configuration;
        }
    }
}
