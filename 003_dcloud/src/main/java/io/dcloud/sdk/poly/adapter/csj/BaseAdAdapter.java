/*
 * Turns a slot's numeric type into the matching CSJ loader and sends personalisation, privacy and
 * version queries to the CSJInit singleton or TTAdSdk. Subclasses supply whatever IAdAdapter
 * members remain.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.sdk.core.DCloudAOLManager;
import io.dcloud.sdk.core.adapter.IAdAdapter;
import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;

public abstract class BaseAdAdapter implements IAdAdapter {


    /**
     * Several codes share a loader: types 7 and 15 both give a full-screen video loader, and 4 and
     * 5 both give a feed loader. Any code not listed, for example 2, returns null.
     */
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot) {
        switch (slot.getType()) {
            case 1:
                return new CSJSplashAOL2(slot, activity);
            case 7:
            case 15:
                return new CSJFullScreenVideoAOL(slot, activity);
            case 9:
                return new CSJRewardAOL(slot, activity);
            case 10:
                return new CSJDrawAOLLoader(slot, activity);
            case 4:
            case 5:
                return new CSJFlowAOLLoader(slot, activity);
            case 11: {
                try {
                    // Type 11 is built by class name at run time. A missing class, constructor or
                    // instantiation failure is caught and yields null instead of an exception.
                    return (DCBaseAOLLoader) Class.forName("io.dcloud.sdk.poly.adapter.csj.DCGMDramaPage").getConstructor(DCloudAOLSlot.class, Activity.class).newInstance(slot, activity);
                } catch (Exception e) {

                }
                return null;
            }
            default:
                return null;
        }

    }

    @Override
    public void setPersonalAd(boolean isPersonalAd) {
        CSJInit.getInstance().setPersonalAd(isPersonalAd);
    }

    @Override
    public boolean isSupport() {
        // The match is exact apart from case, so only "x86" is refused. An ABI such as "x86_64"
        // counts as supported.
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            return false;
        }
        return true;
    }

    @Override
    public String getSDKVersion() {
        return TTAdSdk.getAdManager().getSDKVersion();
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig) {
        CSJInit.getInstance().updatePrivacyConfig(privacyConfig);
    }
}
