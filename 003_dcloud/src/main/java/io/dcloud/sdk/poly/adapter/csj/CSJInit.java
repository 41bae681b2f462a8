package io.dcloud.sdk.poly.adapter.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.util.AdUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lazily created process-wide holder for the CSJ SDK setup: the personal-ad switch and the privacy
 * config, applied at the one-time init and again whenever they change after it.
 */
public class CSJInit {
    public static CSJInit instance;
    public AtomicBoolean initialized = new AtomicBoolean(false);
    private String appId;
    private boolean personalAd = true;
    private DCloudAOLManager.PrivacyConfig privacyConfig;

    public static CSJInit getInstance() {
        if (instance == null) {
            synchronized (CSJInit.class) {
                if (instance == null) {
                    instance = new CSJInit();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化穿山甲 sdk，只执行一次
     */
    public void init(Context context, String appId) {
        if (!initialized.get()) {
            initialized.set(true);
            this.appId = appId;
            if (privacyConfig == null) {
                privacyConfig = AdUtil.getDCloudPrivacyConfig(context);
            }
            TTAdSdk.init(context, getConfig());
        }
    }

    public void setPersonalAd(boolean isPersonalAd) {
        personalAd = isPersonalAd;
        updateConfig();
    }

    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) {
        privacyConfig = config;
        updateConfig();
    }

    private void updateConfig() {
        if (initialized.get()) {
            TTAdSdk.updateAdConfig(getConfig());
        }
    }

    private TTAdConfig getConfig() {
        // Without a privacy config the sensors may be used.
        return new TTAdConfig.Builder().appId(appId).personalAd(personalAd)
                .canUseSensor(privacyConfig == null || privacyConfig.isCanUseSensor()).build();
    }
}
