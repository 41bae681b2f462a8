package io.dcloud.feature.gg.dcloud;

import android.content.Context;
import android.view.View;

import io.dcloud.common.DHInterface.ICallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host runtime: base of a legacy splash handler. It keeps the request status
 * (-1 none, 0 loading, 1 loaded, 2 failed) and tells the waiting listeners of the result.
 */
public abstract class ADBaseHandler {
    public interface OnAdsRequestListener {
        void success(ADBaseHandler handler);

        void fail(ADBaseHandler handler);
    }

    public String AD_TAD;
    public Context mContext;
    private int requestStatus = -1;
    private boolean loading;
    private int errorCode;
    private String errorMsg;
    private final List<OnAdsRequestListener> requestListeners = new ArrayList<>();

    public abstract void onCreate(Context context);

    public abstract View onCreateSplash(Context context, String appid, ICallBack callBack);

    public abstract boolean onSplashClose(View view);

    public abstract void setAdData(String adpid, String slotId);

    public abstract void onBack();

    public void pullAds(Context context) {
        mContext = context;
    }

    public void pullAds(Context context, String appid, OnAdsRequestListener listener) {
        pullAds(context);
        if (requestStatus == 1) {
            listener.success(this);
        } else if (requestStatus == 0) {
            addRequestListener(listener);
        } else {
            listener.fail(this);
        }
    }

    public void startLoadAds() {
        loading = true;
        requestStatus = 0;
    }

    public void endLoadAds() {
        loading = false;
    }

    public void execSuccess() {
        requestStatus = 1;
        for (OnAdsRequestListener listener : takeListeners()) {
            listener.success(this);
        }
    }

    public void execFail(int code, String msg) {
        requestStatus = 2;
        errorCode = code;
        errorMsg = msg;
        for (OnAdsRequestListener listener : takeListeners()) {
            listener.fail(this);
        }
    }

    private List<OnAdsRequestListener> takeListeners() {
        List<OnAdsRequestListener> listeners = new ArrayList<>(requestListeners);
        requestListeners.clear();
        return listeners;
    }

    public int getAdRequestStatus() {
        return requestStatus;
    }

    public void addRequestListener(OnAdsRequestListener listener) {
        requestListeners.add(listener);
    }

    public JSONObject getResult() {
        JSONObject result = new JSONObject();
        try {
            result.put("tad", AD_TAD);
            result.put("status", requestStatus);
            result.put("loading", loading);
            if (requestStatus == 2) {
                result.put("code", errorCode);
                result.put("msg", errorMsg);
            }
        } catch (JSONException ignored) {
        }
        return result;
    }
}
