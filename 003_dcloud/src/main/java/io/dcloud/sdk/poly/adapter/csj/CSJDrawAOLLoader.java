package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;

/**
 * Draw loader (type 10): loads draw ads and hands out CSJDrawAOLEntry, which forwards their video
 * events.
 */
public class CSJDrawAOLLoader extends CSJFlowAOLLoader {

    public CSJDrawAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadDrawFeedAd(getAdSlot(), this);
    }

    @Override
    protected CSJFeedAOLEntry newEntry() {
        return new CSJDrawAOLEntry(getSlot(), getActivity());
    }
}
