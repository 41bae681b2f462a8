package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * what its feed and draw ads share: the eCPM and the bid results they were told of.
 */
public abstract class KsBiddingAd {
    public int bidEcpm = -1;
    public AdExposureFailedReason lossReason;

    public int getECPM() {
        return stubs.StandIn.price;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        lossReason = reason;
    }
}
