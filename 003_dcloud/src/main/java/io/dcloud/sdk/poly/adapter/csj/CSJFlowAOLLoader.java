/*
 * Loads CSJ feed ads for a slot and turns each loaded ad into an entry made by newEntry. The draw
 * loader reuses this flow by overriding load and newEntry, and getAdSlot is shared. The SDK
 * answers through onFeedAdLoad or onError, which end in the base loader's loadSuccess or loadFail.
 * The loader keeps no ad of its own, so destroy does nothing and callers work with the entries.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOL;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed loader (types 4 and 5). It hands one entry per loaded ad to loadSuccess; the loader itself
 * always reports invalid.
 */
public class CSJFlowAOLLoader extends DCBaseAOLLoader implements TTAdNative.FeedAdListener {

    public CSJFlowAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        // This object is the FeedAdListener, so results come back to onError and onFeedAdLoad.
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadFeedAd(getAdSlot(), this);
    }

    protected AdSlot getAdSlot() {
        // The ad count comes from the slot, so one load can yield several ads and as many entries.
        return new AdSlot.Builder().setCodeId(getSlotId()).setAdCount(getSlot().getCount()).build();
    }

    protected CSJFeedAOLEntry newEntry() {
        return new CSJFeedAOLEntry(getSlot(), getActivity());
    }

    @Override
    public void init(String appId, String appKey) {
        // Init goes through the shared CSJInit, which runs the SDK init only on its first call;
        // the app key is unused.
        CSJInit.getInstance().init(getActivity(), appId);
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
        return "csj";
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    /**
     * A null or empty list fails with -40003. Each entry's eCPM is copied only when the slot
     * supports bidding.
     */
    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads == null || ads.isEmpty()) {
            // The reported code is -40003, while the message is looked up for code 200000.
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
            return;
        }
        List<DCBaseAOL> entries = new ArrayList<>();
        for (TTFeedAd ad : ads) {
            // newEntry lets subclasses pick the entry type; the ad must be set on the entry before
            // it can render.
            CSJFeedAOLEntry entry = newEntry();
            entry.feedAd = ad;
            if (isSlotSupportBidding()) {
                entry.setBiddingECPM(ad.getEcpm());
            }
            entries.add(entry);
        }
        // All entries go out in one loadSuccess call, in the order the SDK returned the ads.
        loadSuccess(entries);
    }
}
