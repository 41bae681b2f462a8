package io.dcloud.api.custom.type;

import android.app.Activity;

import io.dcloud.api.custom.base.UniAdCustomBase;
import io.dcloud.api.custom.base.UniAdSlot;

/**
 * Stand-in for the host runtime: a custom loader for one ad type.
 */
public abstract class UniAdCustomBaseLoader extends UniAdCustomBase {
    private int bidType;

    public abstract void load(Activity activity, UniAdSlot slot);

    public boolean isReady() {
        return false;
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void onLoadSuccess() {
        report("onLoadSuccess");
    }

    public void onLoadFail(int code, String msg) {
        report("onLoadFail", code, msg);
    }

    public void onAdClosed() {
        report("onAdClosed");
    }

    public void onReward() {
        report("onReward");
    }

    public void onAdPlayEnd() {
        report("onAdPlayEnd");
    }

    public void onAdSkip() {
        report("onAdSkip");
    }
}
