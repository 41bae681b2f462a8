/*
 * Plugs the BeiZis ad SDK into the uni-ad custom adapter framework. `init` checks the JSON config
 * for an `appid`, starts the SDK with it and reports the outcome through the framework's init
 * callbacks. `getAdsByType` maps the framework's numeric ad type to one of three loader classes.
 * `setPersonalAd` forwards only the request to turn personalization off.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.content.Context;
import android.text.TextUtils;

import com.beizi.fusion.BeiZis;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public class CustomBZAdapter extends UniAdCustomAdapter {
    @Override
    public String getSDKVersion() {
        return BeiZis.getSdkVersion();
    }


    /**
     * A null config, a missing `appid` key and an empty `appid` value all report the same code,
     * 100001, so callers cannot tell these cases apart.
     */
    @Override
    public void init(Context context, JSONObject jsonObject) {
        if (jsonObject == null) {
            onInitFail(100001, "appid is null");
            return;
        }

        if (!jsonObject.has("appid")) {
            onInitFail(100001, "appid is null");
            return;
        }

        String appId = jsonObject.optString("appid");
        if (TextUtils.isEmpty(appId)) {
            onInitFail(100001, "appid is null");
            return;
        }

        BeiZis.init(context, appId);
        // Success is reported as soon as `BeiZis.init` returns, without waiting for any SDK
        // callback.
        onInitSuccess();
    }

    @Override
    public void setPersonalAd(boolean enabled) {
        // Only the disabling case reaches the SDK, so passing true never switches personalization
        // back on.
        if (!enabled) {
            //关闭个性化，不允许使用个性化数据
            BeiZis.setSupportPersonalized(false);
        }
    }

    @Override
    public int getAdapterVersion() {
        return 100;
    }

    @Override
    public UniAdCustomBaseLoader getAdsByType(int type) {
        UniAdCustomBaseLoader customBaseLoader = null;
        // 1: splash, 4: native feed, 15: interstitial
        switch (type) {
            case 1:
                customBaseLoader = new CustomBZSplashAd();
                break;
            case 4:
                customBaseLoader = new CustomBZNativeAdLoader();
                break;
            case 15:
                customBaseLoader = new CustomBZInterstitialAd();
                break;
        }
        // Any type other than 1, 4 or 15 returns null.
        return customBaseLoader;
    }


}
