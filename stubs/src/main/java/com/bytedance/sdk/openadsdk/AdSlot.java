package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * what a load asks for.
 */
public class AdSlot {
    public String userId;
    public String mediaExtra;
    public int adCount = 1;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            slot.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
