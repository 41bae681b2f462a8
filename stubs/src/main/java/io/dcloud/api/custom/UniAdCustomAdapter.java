package io.dcloud.api.custom;

import android.content.Context;

import io.dcloud.api.custom.base.UniAdCallBack;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

/**
 * Stand-in for the host runtime: a custom ad network adapter, created by name. Its init result
 * goes to the host's callback.
 */
public abstract class UniAdCustomAdapter {
    private UniAdCallBack callBack;

    public void setCallBack(UniAdCallBack callBack) {
        this.callBack = callBack;
    }

    public abstract void init(Context context, JSONObject config);

    public abstract UniAdCustomBaseLoader getAdsByType(int type);

    public abstract int getAdapterVersion();

    public abstract String getSDKVersion();

    public abstract void setPersonalAd(boolean personal);

    public void onInitSuccess() {
        if (callBack != null) {
            callBack.onEvent("onInitSuccess");
        }
    }

    public void onInitFail(int code, String msg) {
        if (callBack != null) {
            callBack.onEvent("onInitFail", code, msg);
        }
    }
}
