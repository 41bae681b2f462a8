/*
 * Lazily created process-wide singleton that prepares the ads SDK and keeps the app key used in
 * statistics. AdHwHandler.pullAds calls init on every pull; init applies the personalised-ad
 * preference, turns on SDK logging when a manifest meta value parses as true, and refreshes
 * appKey. getAppKey returns null until init has run with a non-null context.
 */
package io.dcloud.feature.ad.hw;

import android.content.Context;
import android.util.Log;

import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;

import io.dcloud.common.adapter.util.AndroidResources;
import io.dcloud.feature.ad.utils.AdUtils;
import io.dcloud.feature.gg.AolSplashUtil;

public class HwAdInitManager {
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

    private HwAdInitManager() {
    }

    public void init(Context context) {
        if (context == null) {
            return;
        }
        HwAds.init(context);
		setPersonalAd(AdUtils.isPersonalAdEnable(context));
		// Resources are initialised once, before getMetaValue needs them.
		if(AndroidResources.mResources == null){
			AndroidResources.initAndroidResources(context);
		}
        // 打开广告日志
        if (Boolean.parseBoolean(AndroidResources.getMetaValue("UNIAD_HW_DEBUG"))) {
            HiAd.getInstance(context).enableUserInfo(true);
            HiAd.getInstance(context).initLog(true, Log.INFO);
        }
        // 获取appkey。用于广告统计
        appKey = AolSplashUtil.getAppKey("UNIAD_HW_APPID", "hw");
    }

    /**
     * 根据isPersonalAd设置是否只请求非个性化广告
     *
     * @param isPersonalAd 是否允许个性化广告
     */
    public void setPersonalAd(boolean isPersonalAd) {
        // Rebuilds the SDK's current request options with only the non-personalised flag changed:
        // 1 when personalised ads are disallowed, 0 when they are allowed.
        HwAds.setRequestOptions(HwAds.getRequestOptions().toBuilder().setNonPersonalizedAd(!isPersonalAd ? 1 : 0).build());
    }

    public String getAppKey(){
        return appKey;
    }

    private String appKey;
}
