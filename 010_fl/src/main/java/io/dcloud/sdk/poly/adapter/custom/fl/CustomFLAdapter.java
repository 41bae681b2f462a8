/*
 * Connects the uni-ad custom adapter framework to the FL SDK. It maps the framework's numeric ad
 * type codes to the matching loader classes, initializes the SDK's YdConfig singleton with the app
 * id from the config JSON, and passes the personalized-ad switch on to that singleton.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.ydsdk.manager.YdConfig;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public class CustomFLAdapter extends UniAdCustomAdapter {
    @Override
    public UniAdCustomBaseLoader getAdsByType(int type) {
        // Any code other than 1, 4, 15, 7, 9 or 10 drops out of the switch, so the caller gets
        // null and no loader for that type.
        switch (type) {
            case 1:
                return new CustomFLSplashAd();
            case 4:
                return new CustomFLNativeAdLoader();
            case 15:
                return new CustomFLInterstitialAd();
            case 7:
                return new CustomFLFullScreenAd();
            case 9:
                return new CustomFLRewardAd();
            case 10:
                return new CustomFLDrawAdLoader();
        }
        return null;
    }

    @Override
    public void init(Context context, JSONObject config) {
        // 检查"appid"是否有值
        String appId = config.optString("appid");
        // If "appid" is missing or empty, init reports code 310002 and returns before the SDK is
        // touched, so onInitSuccess is not called.
        if (TextUtils.isEmpty(appId)) {
            onInitFail(310002, "appId\u65e0\u6548");
            return;
        }
        // The SDK is initialized before success is reported, so loaders created after success can
        // rely on it.
        YdConfig.getInstance().init(context, appId);
        onInitSuccess();
    }

    @Override
    public int getAdapterVersion() {
        return 100;
    }

    @Override
    public String getSDKVersion() {
        return "2.7.8";
    }

    @Override
    public void setPersonalAd(boolean open) {
        YdConfig.getInstance().setPersonalizedState(open);
    }
}
