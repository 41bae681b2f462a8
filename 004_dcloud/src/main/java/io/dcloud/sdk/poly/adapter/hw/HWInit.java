/*
 * Process-wide holder that starts the HMS Ads SDK once and edits its global request options.
 * Loaders call init with their activity, and the first call applies the stored DCloud privacy
 * config before HwAds.init. Later setPersonalAd and setCustomPermission calls rebuild the current
 * request options with one flag changed.
 */
package io.dcloud.sdk.poly.adapter.hw;

import android.content.Context;

import com.huawei.hms.ads.HwAds;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.util.AdUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class HWInit {
    public static HWInit instance;
    public AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Double-checked lazy creation under the class lock.
     */
    public static HWInit getInstance() {
        if (instance == null) {
            synchronized (HWInit.class) {
                if (instance == null) {
                    instance = new HWInit();
                }
            }
        }

        return instance;
    }

    /**
     * 初始化华为 sdk，只执行一次
     *
     * @param context 上下文
     */
    public void init(Context context) {
        if (!initialized.get()) {
            initialized.set(true);
            setCustomPermission(AdUtil.getDCloudPrivacyConfig(context));
            HwAds.init(context);
        }
    }

    /**
     * 设置广告类型
     *
     * @param isPersonalAd true 允许有针对性的广告 ; false 不允许有针对性的广告
     */
    public void setPersonalAd(boolean isPersonalAd) {
        // Example: true sets the non-personalized flag to 0 and false sets it to 1; rebuilding
        // from getRequestOptions keeps the other options already set.
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().
                setNonPersonalizedAd(isPersonalAd ? 0 : 1).build());
    }

    /**
     * 根据隐私配置设置儿童保护标记
     */
    public void setCustomPermission(DCloudAOLManager.PrivacyConfig privacyConfig) {
        // A null config leaves the options untouched; otherwise an adult maps to child-protection
        // tag 0 and a non-adult to 1.
        if (null == privacyConfig) return;
        boolean isAdult = privacyConfig.isAdult();
        //该方法处理的是全局的广告配置
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().
                setTagForChildProtection(isAdult ? 0 : 1).build());
    }
}
