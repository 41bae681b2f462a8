/*
 * Loads a splash ad through the ads SDK and hands it to an ADHwSplashView for display. The
 * expected order is setAdData to supply the slot id, then pullAds to start the load, then
 * onCreateSplash to attach the loaded ad and return the view. pullAds races the SDK's load
 * callbacks against a 3000 ms local timeout message, and the isFinishLoad flag lets only the first
 * of them report success or failure to the listener. Impressions and clicks are reported on a
 * background thread by commitData.
 */
package io.dcloud.feature.ad.hw;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class AdHwHandler extends ADBaseHandler {
    public ADHwSplashView adSplashView;
    private String mOriginalAppid;
    /**
     * The what value of the message posted to mHandler for the local timeout.
     */
    private final int MSG_REQUEST_TIMEOUT = 100;
    private String slotId = "";
    private String adpid = "";
    /**
     * Reset by pullAds and set by whichever of timeout, load failure or load success comes first;
     * the later ones do nothing.
     */
    private boolean isFinishLoad = false;
    private OnAdsRequestListener listener;
    public SplashView hwSplashView;
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (!isFinishLoad) {
                isFinishLoad = true;
                endLoadAds();
                execFail(-9, "本地错误，请求超时");
                if (adSplashView != null) adSplashView.setSplashFail();
                if (listener != null) listener.fail(AdHwHandler.this);
            }
        }
    };

    public AdHwHandler() {
        super.AD_TAD = "hw";
    }


    /**
     * action is the event code: 40 is sent when the splash view is created and 41 on an ad click.
     */
    private void commitData(int action) {
        ThreadPool.self().addThreadTask(new Runnable() {
            @Override
            public void run() {
                // Falls back to the stored appid when onCreateSplash has not set one yet.
                if (PdrUtil.isEmpty(mOriginalAppid)) {
                    mOriginalAppid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "appid");
                }
                String adid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
                // The tid "130" matches the value getResult reports.
                TestUtil.PointTime.commitTid(mContext, mOriginalAppid, "130", adid, action, HwAdInitManager.getInstance().getAppKey(), slotId, adpid, null);
            }
        });
    }

    /**
     * slotId is passed to SplashView.load.
     */
    public void setAdData(String adpid, String slotId) {
        this.slotId = slotId;
        this.adpid = adpid;
    }

    @Override
    public void onCreate(Context context) {

    }

    @Override
    public boolean onSplashClose(View view) {

        if (adSplashView != null) {
            //view 消失
            adSplashView.onWillCloseSplash();
        }
        return false;
    }

    @Override
    public View onCreateSplash(Context context, String appid, ICallBack callback) {

        // Reuses the view made in pullAds. hwSplashView must already exist from pullAds, because
        // addSplash reads its parent.
        if (adSplashView == null) {
            adSplashView = new ADHwSplashView((Activity) context);
        }
        mOriginalAppid = appid;
        adSplashView.setCallBack(callback);
        adSplashView.setAppid(appid);
        adSplashView.addSplash(hwSplashView);
        commitData(40);
        return adSplashView;
    }

    @Override
    public void onBack() {

    }

    @Override
    public void pullAds(Context context, String appID, OnAdsRequestListener listener) {
        mContext = context;
        // context must be an Activity, because the view constructor takes one and this cast would
        // fail otherwise.
        if (adSplashView == null) {
            adSplashView = new ADHwSplashView((Activity) context);
        }
        this.listener = listener;
        // Initialization runs on every pull and also refreshes the app key used in reports.
        HwAdInitManager.getInstance().init(context);


        // With no slot id from setAdData, the request fails at once with -9999 and no timeout is
        // scheduled.
        if (PdrUtil.isEmpty(slotId)) {
            adSplashView.setSplashFail();
            execFail(-9999, "");
            listener.fail(this);
            return;
        }
        // Cleared before the timeout is posted, so a flag left over from an earlier pull cannot
        // suppress this one.
        isFinishLoad = false;
        //本地的超时保护
        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_TIMEOUT, 3000);

        hwSplashView = new SplashView(context);
        hwSplashView.setAudioFocusType(1);
        hwSplashView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClick() {
                //上报点击
                commitData(41);
            }
        });
        startLoadAds();
        // If the timeout already fired, a late load result returns early and the listener is not
        // told twice.
        hwSplashView.load(slotId, 1, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                //开屏启动失败
                if (isFinishLoad) return;
                Logger.d("AdHwHandler", errorCode + "");
                isFinishLoad = true;
                endLoadAds();
                // Removing the pending timeout prevents a second, conflicting failure report.
                mHandler.removeMessages(MSG_REQUEST_TIMEOUT);
                adSplashView.setSplashFail();
                execFail(errorCode, "");
                listener.fail(AdHwHandler.this);
            }

            @Override
            public void onAdLoaded() {
                //开屏启动成功
                if (isFinishLoad) return;
                isFinishLoad = true;
                endLoadAds();
                mHandler.removeMessages(MSG_REQUEST_TIMEOUT);
                execSuccess();
                listener.success(AdHwHandler.this);
            }

            // A failed load leaves nothing to finish, so dismissal ends the display only after a
            // successful load.
            @Override
            public void onAdDismissed() {
                //开屏消失
                if (!adSplashView.isSplashLoadFail())
                    adSplashView.onFinishShow();
            }
        });
    }

    /**
     * 开发者需要上报的信息
     * 媒体id，广告位id
     */
    @Override
    public JSONObject getResult() {
        // Adds the media id, slot id and tid to the base result. A JSONException leaves a partly
        // filled object.
        JSONObject jsonObject = super.getResult();
        try {
            jsonObject.put("mediaId", HwAdInitManager.getInstance().getAppKey());
            jsonObject.put("slotId", slotId);
            jsonObject.put("tid", "130");
        } catch (JSONException e) {
            //ignore
        }
        return jsonObject;
    }
}
