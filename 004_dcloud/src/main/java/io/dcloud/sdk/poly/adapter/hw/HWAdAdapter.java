/*
 * Plugs the Huawei HMS Ads SDK into the DCloud ad layer. It reports whether the device can run the
 * SDK and exposes the SDK and adapter versions. Privacy and personalisation settings go to the
 * shared HWInit singleton, and getAd turns a slot into the loader that matches its numeric type.
 */
package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;
import android.os.Build;

import com.huawei.hms.ads.HwAds;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

public class HWAdAdapter implements IAdAdapter {

    @Override
    public void setPersonalAd(boolean isPersonalAd) {
        HWInit.getInstance().setPersonalAd(isPersonalAd);
    }


    /**
     * x86 设备上不使用华为广告。
     *
     * @return true_华为支持当前手机运行环境。false_华为不支持当前手机运行环境。
     */
    @Override
    public boolean isSupport() {
        // Only an exact x86 primary ABI string, compared case-insensitively, is refused; any other
        // value, such as x86_64, reports support.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return false;
        }
        return true;
    }

    @Override
    public String getSDKVersion() {
        return HwAds.getSDKVersion();
    }

    @Override
    public String getAdapterSDKVersion() {
        return BuildConfig.V;
    }

    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot) {
        // Type 1 yields a splash loader, 15 an interstitial, 4 a native feed loader and 9 a
        // rewarded loader; any other type returns null, so callers must cope with no loader.
        switch (slot.getType()) {
            case 1:
                return new HWSplashAOL(slot, activity);
            case 15:
                return new HWInterstitialAOL(slot, activity);
            case 4:
                return new HWFlowAOLLoader(slot, activity);
            case 9:
                return new HWRewardAOL(slot, activity);
            default:
                return null;
        }
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) {
        HWInit.getInstance().setCustomPermission(config);
    }
}
