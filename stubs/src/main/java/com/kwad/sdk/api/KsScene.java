package com.kwad.sdk.api;

import java.util.Map;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * what a load asks for.
 */
public class KsScene {
    public int adNum = 1;
    public Map<String, String> rewardCallbackExtraData;

    public static class Builder {
        private final KsScene scene = new KsScene();

        public Builder(long posId) {
        }

        public Builder setSensorType(int sensorType) {
            return this;
        }

        public Builder adNum(int adNum) {
            scene.adNum = adNum;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> data) {
            scene.rewardCallbackExtraData = data;
            return this;
        }

        public KsScene build() {
            return scene;
        }
    }
}
