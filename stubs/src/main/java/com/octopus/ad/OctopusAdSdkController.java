package com.octopus.ad;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * what the app lets the SDK read. By default it may read nothing.
 */
public class OctopusAdSdkController {
    public boolean isCanUsePhoneState() {
        return false;
    }

    public String getImei() {
        return null;
    }

    public String getOaid() {
        return null;
    }
}
