package io.dcloud.sdk.core.adapter;

import android.app.Activity;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

/**
 * Stand-in for the host runtime: an ad network adapter, created by name.
 */
public interface IAdAdapter {
    DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot);

    void setPersonalAd(boolean isPersonalAd);

    boolean isSupport();

    String getSDKVersion();

    String getAdapterSDKVersion();

    void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config);
}
