/*
 * Maps a slot's type number to a ks loader: 9 reward video, 1 splash, 4 and 5 feed, 7 full-screen
 * video, 10 draw, 14 content page and 15 interstitial. Any other type gives null. Personal-ad and
 * privacy settings are forwarded to KSInit, and isSupport rejects the x86 ABI.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

import java.lang.reflect.Constructor;

public class KSADAdapter implements IAdAdapter {
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot) {
        DCBaseAOLLoader loader = null;
        // Unlisted types fall to default and leave the loader null.
        switch (slot.getType()) {
            // 激励视频
            case 9:
                loader = new KSRewardAOL(slot, activity);
                break;
            // 开屏
            case 1:
                loader = new KSSplashAOL(slot, activity);
                break;
            // 信息流
            case 4:
            case 5:
                loader = new KSFeedAOLLoader(slot, activity);
                break;
            // 全屏视频
            case 7:
                loader = new KSFullScreenAOL(slot, activity);
                break;
            case 10:
                loader = new KSDrawAOLLoader(slot, activity);
                break;
            case 14:
                // The content-page class is looked up by name at runtime. If it is absent, lacks
                // the constructor or throws, null is returned instead of an exception.
                try {
                    Class<?> clazz = Class.forName("io.dcloud.sdk.poly.adapter.ks.KSContentPage");
                    Constructor<?> constructor = clazz.getConstructor(DCloudAOLSlot.class, Activity.class);
                    loader = (DCBaseAOLLoader) constructor.newInstance(slot,activity);
                } catch (Exception e) {
                    return null;
                }
                break;
            case 15:
                loader = new KSInterstitialAOL(slot,activity);
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void setPersonalAd(boolean personal) {
        KSInit.getInstance().setPersonalAd(personal);
    }

    @Override
    public boolean isSupport() {
        // The comparison ignores case but needs a full match, so "x86_64" is still supported.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return false;
        }else
            return true;
    }

    @Override
    public String getSDKVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public String getAdapterSDKVersion() {
        // Reports this adapter's build version, while getSDKVersion reports the ks SDK's own.
        return BuildConfig.V;
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) {
        KSInit.getInstance().setCustomPermission(config);
    }
}
