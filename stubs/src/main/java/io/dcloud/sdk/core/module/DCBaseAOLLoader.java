package io.dcloud.sdk.core.module;

import android.app.Activity;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the host runtime: an adapter's loader. The host calls init, then load, and hears
 * the result through the load listener it set; the status is -1 until a result, then 1 or 0.
 */
public abstract class DCBaseAOLLoader extends DCBaseAOL {
    private AOLLoader.LoadListener loadListener;
    private int adStatus = -1;
    private String errorMsg;

    public DCBaseAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    public abstract void init(String appId, String appKey);

    public void load() {
    }

    public void load(Map<String, Object> params) {
        load();
    }

    public void setLoadListener(AOLLoader.LoadListener listener) {
        loadListener = listener;
    }

    public void loadSuccess() {
        loadSuccess(Collections.singletonList(this));
    }

    public void loadSuccess(List<? extends DCBaseAOL> ads) {
        adStatus = 1;
        if (loadListener != null) {
            loadListener.onLoaded(ads);
        }
    }

    public void loadFail(int code, String msg) {
        adStatus = 0;
        errorMsg = msg;
        if (loadListener != null) {
            loadListener.onError(code, msg);
        }
    }

    public int getAdStatus() {
        return adStatus;
    }

    /**
     * Marks the start of a load for the host's statistics, which this stand-in does not keep.
     */
    public void startLoadTime() {
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isSlotSupportBidding() {
        return getSlot().isBidding();
    }

    /**
     * A content page to embed; loaders of other kinds have none.
     */
    public Object getContentPage() {
        return null;
    }
}
