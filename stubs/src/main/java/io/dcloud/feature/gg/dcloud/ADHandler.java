package io.dcloud.feature.gg.dcloud;

import io.dcloud.common.adapter.util.SP;

/**
 * Stand-in for the host runtime: the stored splash configuration.
 */
public class ADHandler {
    public static String get(String key) {
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", key);
    }
}
