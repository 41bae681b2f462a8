/*
 * Holds one process-wide initializer for the ads SDK, created lazily with double-checked locking.
 * init sets up the SDK and applies the user's personalized-ad setting. It also turns on SDK
 * logging when the UNIAD_HW_DEBUG meta value parses as true, and stores the app key that reporting
 * reads through getAppKey.
 */
package io.dcloud.feature.ad.hw;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.RequestOptions;
import com.huawei.openalliance.ad.inter.HiAd;

import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.feature.ad.utils.AdUtils;
import io.dcloud.feature.gg.AolSplashUtil;

public class HwAdInitManager {
    private String appKey;

    private HwAdInitManager() {
    }

    private static HwAdInitManager instance;

    public static HwAdInitManager getInstance() {
        if (instance == null) {
            synchronized (HwAdInitManager.class) {
                if (instance == null) {
                    instance = new HwAdInitManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // A null context leaves the SDK uninitialized and appKey unchanged, so getAppKey returns
        // null until an init with a context succeeds.
        if (context != null) {
            HwAds.init(context);
            setPersonalAd(AdUtils.isPersonalAdEnable(context));
            // Resources are loaded here only when nothing has loaded them yet, since getMetaValue
            // below reads them.
            if (AndroidResources.mResources == null) {
                //广告的初始化 可能走在dcloud中
                AndroidResources.initAndroidResources(context);
            }
            if (Boolean.parseBoolean(AndroidResources.getMetaValue("UNIAD_HW_DEBUG"))) {
                //打开华为日志
                HiAd.getInstance(context).enableUserInfo(true);
                HiAd.getInstance(context).initLog(true, Log.INFO);
            }
            appKey = AolSplashUtil.getAppKey("UNIAD_HW_APPID", "hw");
        }
    }

    public void setPersonalAd(boolean isPersonal) {
        RequestOptions requestOptions = HwAds.getRequestOptions();
        // Maps the flag onto the SDK option: personalization enabled gives 0 and disabled gives 1.
        // Rebuilding from the current options keeps their other settings.
        requestOptions = requestOptions.toBuilder().setNonPersonalizedAd(isPersonal ? 0 : 1).build();
        HwAds.setRequestOptions(requestOptions);
    }

    public String getAppKey() {
        return appKey;
    }
}
