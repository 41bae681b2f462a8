package com.kwad.sdk.api.model;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * why an ad was not shown: the price that won instead.
 */
public class AdExposureFailedReason {
    public int winEcpm;
}
