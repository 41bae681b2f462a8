/*
 * Keeps one process-wide instance that starts the KS SDK the first time any loader calls init and
 * holds the privacy config that loaders read at load time. The host may set the config with
 * setCustomPermission before or after init; init only fills it from the stored DCloud config when
 * none was set.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import io.dcloud.common.util.LoadAppUtils;
import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.util.AdUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lazily created process-wide holder for the KS SDK setup and the privacy config that the loaders
 * read.
 */
public class KSInit {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static KSInit instance;
    /**
     * Becomes true on the first init call; later calls, whatever the app id, skip SDK setup.
     */
    public AtomicBoolean initialized = new AtomicBoolean(false);
    private DCloudAOLManager.PrivacyConfig privacyConfig;

    public static KSInit getInstance() {
        if (instance == null) {
            synchronized (KSInit.class) {
                if (instance == null) {
                    instance = new KSInit();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化快手 sdk，只执行一次
     */
    public void init(Context context, String appId) {
        if (!initialized.get()) {
            // The flag is set before the SDK call, so a second init call made while this one runs
            // does not set the SDK up again.
            initialized.set(true);
            // The stored privacy config applies until the host sets one.
            if (privacyConfig == null) {
                privacyConfig = AdUtil.getDCloudPrivacyConfig(context);
            }
            // The app name comes from the host app's context; notifications are turned on in the
            // SDK config.
            KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(LoadAppUtils.getAppName(context))
                    .showNotification(true).build());
        }
    }

    public void setPersonalAd(boolean personal) {
        // Passed straight to the SDK and not stored here.
        KsAdSDK.setPersonalRecommend(personal);
    }

    public void setCustomPermission(DCloudAOLManager.PrivacyConfig config) {
        // Replaces any config, including the one init filled in; loads that follow read this
        // value.
        privacyConfig = config;
    }

    public DCloudAOLManager.PrivacyConfig getPrivacyConfig() {
        return privacyConfig;
    }
}
