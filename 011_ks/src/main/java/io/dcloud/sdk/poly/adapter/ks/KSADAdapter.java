/*
 * Maps an ad slot's numeric type to the matching KsAdSDK loader class, and forwards privacy,
 * personalisation and version queries to the SDK and to the shared KSInit object.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.lang.reflect.Constructor;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

public class KSADAdapter implements IAdAdapter {
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot adSlot) {
        // Any type not listed below leaves this null, so callers must check the result; types 4
        // and 5 share the feed loader.
        DCBaseAOLLoader ad = null;
        switch (adSlot.getType()){
            case 1:{
                ad = new KSSplashAOL(adSlot,activity);
            }break;
            case 9:{
                ad = new KSRewardAOL(adSlot,activity);
            }break;
            case 7:{
                ad = new KSFullScreenAOL(adSlot,activity);
            }break;
            case 4:
            case 5:{
                ad = new KSFeedAOLLoader(adSlot,activity);
            }break;
            case 10:{
                ad = new KSDrawAOLLoader(adSlot,activity);
            }break;
            case 15:{
                ad = new KSInterstitialAOL(adSlot,activity);
            }break;
            case 14: {
                try {
                    // The content-page loader is built through its public constructor by
                    // reflection; any failure is swallowed and the method returns null.
                    Constructor<?> constructor = KSContentPage.class.getConstructor(DCloudAOLSlot.class, Activity.class);
                    ad = (DCBaseAOLLoader) constructor.newInstance(adSlot,activity);
                } catch (Exception ignored) {}
            }break;
        }
        return ad;
    }

    @Override
    public void setPersonalAd(boolean personal) {
        KSInit.getInstance().setPersonalAd(personal);
    }

    @Override
    public boolean isSupport() {
        // Only an ABI string equal to "x86", ignoring case, is rejected, so a value such as
        // "x86_64" still reports support.
        if(Build.CPU_ABI.equalsIgnoreCase("x86")){
            return false;
        }
        return true;
    }

    @Override
    public String getSDKVersion() {
        return KsAdSDK.getSDKVersion();
    }

    @Override
    public String getAdapterSDKVersion() {
        return "1.9.9.82647";
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) {
        KSInit.getInstance().setCustomPermission(config);
    }
}
