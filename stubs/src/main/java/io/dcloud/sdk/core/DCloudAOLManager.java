package io.dcloud.sdk.core;

/**
 * Stand-in for the host runtime: the privacy settings that the app gives the ad runtime.
 */
public class DCloudAOLManager {
    /**
     * The settings the host last set, handed to the ad networks that read them at init.
     */
    public static PrivacyConfig privacyConfig;

    public static class PrivacyConfig {
        private final boolean adult;
        private final boolean canUseSensor;

        public PrivacyConfig(boolean adult, boolean canUseSensor) {
            this.adult = adult;
            this.canUseSensor = canUseSensor;
        }

        public boolean isAdult() {
            return adult;
        }

        public boolean isCanUseSensor() {
            return canUseSensor;
        }
    }
}
