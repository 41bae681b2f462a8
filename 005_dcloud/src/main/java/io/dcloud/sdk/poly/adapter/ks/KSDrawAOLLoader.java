/*
 * Requests draw ads for the slot and wraps each returned ad in its own KSDrawAOLEntry. init sets
 * up KSInit with the activity and app id. load builds the scene from the numeric slot id and turns
 * off sensors when the privacy config forbids them. Results go to loadSuccess as a list of
 * entries, or to loadFail.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KSDrawAOLLoader extends DCBaseAOLLoader implements KsLoadManager.DrawAdListener {

    public KSDrawAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        // Always false; validity is tracked on each KSDrawAOLEntry instead.
        return false;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void load(Map<String, Object> map) {
        try {
            // A non-numeric slot id throws NumberFormatException, which is caught and reported as
            // -9999.
            KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(getSlotId()));
            // With no privacy config, the scene keeps the SDK's default sensor setting.
            if (KSInit.getInstance().getPrivacyConfig() != null && !KSInit.getInstance().getPrivacyConfig().isCanUseSensor()) {
                sceneBuilder.setSensorType(-1);
            }
            KsScene scene = sceneBuilder.build();
            KsAdSDK.getLoadManager().loadDrawAd(scene, this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public String getErrorMsg() {
        return null;
    }

    @Override
    public void init(String appId, String appKey) {
        KSInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public void onError(int errCode, String msg) {
        loadFail(errCode, msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        // A null or empty list is reported as -40003.
        if (list != null && list.size() != 0) {
            List<KSDrawAOLEntry> aols = new ArrayList<>();
            for (KsDrawAd res : list) {
                KSDrawAOLEntry aol = new KSDrawAOLEntry(getSlot(), getActivity());
                aol.setAdEntry(res);
                // The ad's ECPM is copied to the entry only when the slot takes part in bidding.
                if (isSlotSupportBidding()) {
                    aol.setBiddingECPM(res.getECPM());
                }
                aols.add(aol);
            }
            loadSuccess(aols);
        } else {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
        }
    }
}
