package io.dcloud.sdk.core.util;

import android.content.Context;

import io.dcloud.sdk.core.DCloudAOLManager;

/**
 * Stand-in for the host runtime: the privacy settings the host holds.
 */
public class AdUtil {
    public static DCloudAOLManager.PrivacyConfig getDCloudPrivacyConfig(Context context) {
        return DCloudAOLManager.privacyConfig;
    }
}
