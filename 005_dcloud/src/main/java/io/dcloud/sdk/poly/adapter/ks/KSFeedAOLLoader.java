/*
 * Loads KS feed ads for one slot and wraps each returned ad in its own entry, then passes the
 * whole list to loadSuccess. load builds the request from the slot, and the SDK answers through
 * onError or onFeedAdLoad. KSInit must already hold the privacy config for the sensor choice in
 * load.
 */
package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads feed ads for a slot and returns one KSFeedAOLEntry per ad. The loader itself always
 * reports invalid, and only its entries carry the ads.
 */
public class KSFeedAOLLoader extends DCBaseAOLLoader implements KsLoadManager.FeedAdListener {

    public KSFeedAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load(Map<String, Object> map) {
        try {
            // A non-numeric slot id makes parseLong throw, and the catch turns that into
            // loadFail(-9999).
            KsScene.Builder sceneBuilder = new KsScene.Builder(Long.parseLong(getSlotId())).adNum(getSlot().getCount());
            // Sensors are turned off only when a privacy config exists and forbids them; with no
            // config the scene keeps its default.
            if (KSInit.getInstance().getPrivacyConfig() != null && !KSInit.getInstance().getPrivacyConfig().isCanUseSensor()) {
                sceneBuilder.setSensorType(-1);
            }
            KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void init(String appId, String appKey) {
        KSInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        // A null or empty list fails with -40003 instead of succeeding with no entries.
        if (ads == null || ads.isEmpty()) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
            return;
        }
        List<DCBaseAOL> entries = new ArrayList<>();
        for (KsFeedAd ad : ads) {
            KSFeedAOLEntry entry = new KSFeedAOLEntry(getSlot(), getActivity());
            entry.ad = ad;
            // Each entry takes its own ad's eCPM, and only on bidding slots.
            if (isSlotSupportBidding()) {
                entry.setBiddingECPM(ad.getECPM());
            }
            entries.add(entry);
        }
        loadSuccess(entries);
    }
}
