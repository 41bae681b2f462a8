/*
 * Lazily created singleton that initialises the ks ad SDK at most once. It looks up the app key at
 * the time init is called. init is synchronized, and an empty key returns without setting the
 * flag, so a later call retries. After a successful init it applies the personal-ad setting.
 */
package io.dcloud.feature.ad.ks;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import io.dcloud.common.util.LoadAppUtils;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.ad.utils.AdUtils;
import io.dcloud.feature.gg.AolSplashUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class KSADInitManager {
    private static KSADInitManager instance;

    private KSADInitManager() {
    }

    public static KSADInitManager getInstance() {
        if (instance == null) {
            synchronized (KSADInitManager.class) {
                if (instance == null) {
                    instance = new KSADInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stays empty until init finds a key, so getAppKey returns "" before then.
     */
    private String appKey = "";//默认值
    private AtomicBoolean isInit = new AtomicBoolean(false);

    /**
     * Built from appKey, so it must only be called after init has looked up the key.
     */
    private SdkConfig getConfig(Context context) {
        return new SdkConfig.Builder()
                .appId(appKey)                          //媒体 ID
                .appName(LoadAppUtils.getAppName(context))                       //媒体名称
                .showNotification(true)                     //是否展示下载通知
                .build();
    }

    public synchronized void init(Context context) {
        if (!isInit.get()) {
            appKey = AolSplashUtil.getAppKey("UNIAD_KS_APPID", "ks");
            if (PdrUtil.isEmpty(appKey)) {
                return;
            }
            KsAdSDK.init(context, getConfig(context));
            isInit.set(true);
            // Applied only after KsAdSDK.init, so the personal-recommend flag is set on an
            // initialised SDK.
            setPersonalAd(AdUtils.isPersonalAdEnable(context));
        }
    }

    public void setPersonalAd(boolean personal) {
        KsAdSDK.setPersonalRecommend(personal);
    }

    public String getAppKey(){
        return appKey;
    }
}
