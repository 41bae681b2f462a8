/*
 * Connects the Octopus ad SDK to the uni-ad custom adapter framework. The framework asks for a
 * loader by numeric ad type, initializes the SDK through init with a JSON config, and queries
 * versions and the personalization setting. init reports its outcome through onInitSuccess or
 * onInitFail.
 */
package io.dcloud.sdk.poly.adapter.zy;

import app.ads.adapter.DrawAdLoader;
import app.ads.adapter.FullScreenVideoLoader;
import app.ads.adapter.InterstitialLoader;
import app.ads.adapter.NativeAdLoader;
import app.ads.adapter.RewardVideoLoader;
import app.ads.adapter.SplashLoader;

import android.content.Context;
import android.text.TextUtils;

import com.octopus.ad.Octopus;
import com.octopus.ad.OctopusAdSdkController;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public class ZYADAdapter extends UniAdCustomAdapter {
    public ZYADAdapter() {
    }

    /**
     * Builds a new loader on every call. Any type code not listed returns null, so that ad type
     * gets no loader from this adapter.
     */
    public UniAdCustomBaseLoader getAdsByType(int adType) {
        switch (adType) {
            case 10:
                return new DrawAdLoader();
            case 7:
                return new FullScreenVideoLoader();
            case 4:
                return new NativeAdLoader();
            case 1:
                return new SplashLoader();
            case 15:
                return new InterstitialLoader();
            case 9:
                return new RewardVideoLoader();
        }
        return null;
    }

    @Override
    public void init(Context context, JSONObject jsonObject) {
        // Starts empty, so a missing key, or an exception from reading the config, ends in the
        // empty check below and is reported as an init failure.
        String str = "";
        try {
            str = jsonObject.optString("appid");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(str)) {
            onInitFail(80000, "AppId is empty!");
            return;
        }
        try {
            // Each controller override only calls its base method, so the SDK's default handling
            // of phone state, IMEI and OAID is kept.
            Octopus.init(context, str, new OctopusAdSdkController() {
                @Override
                public boolean isCanUsePhoneState() {
                    return super.isCanUsePhoneState();
                }

                @Override
                public String getImei() {
                    return super.getImei();
                }

                @Override
                public String getOaid() {
                    return super.getOaid();
                }
            });
        } catch (Throwable e) {
            // An SDK initialization error is reported as an init failure.
            onInitFail(80000, String.valueOf(e.getMessage()));
            return;
        }
        // Reached only when Octopus.init returned without throwing.
        onInitSuccess();
    }

    @Override
    public int getAdapterVersion() {
        return 2;
    }

    @Override
    public String getSDKVersion() {
        return Octopus.getSdkVersion();
    }

    @Override
    public void setPersonalAd(boolean enabled) {
        // The SDK setting limits personalization, so it takes the inverse: passing true clears the
        // limit.
        Octopus.setLimitPersonalAds(!enabled);
    }
}
