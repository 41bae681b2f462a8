package com.huawei.hms.ads;

/**
 * Stand-in for the HW ads SDK (com.huawei.hms.ads), which can't be had here:
 * how a video ad plays.
 */
public class VideoConfiguration {
    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public Builder setClickToFullScreenRequested(boolean requested) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
