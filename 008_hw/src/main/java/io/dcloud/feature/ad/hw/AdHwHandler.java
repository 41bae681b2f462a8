/*
 * Drives one splash ad request through the ads SDK and reports the outcome to the shared splash
 * framework. pullAds initialises the SDK, schedules a 3000 ms timeout message and loads a
 * SplashView. Whichever of timeout, load failure or load success comes first sets isFinishLoad and
 * reports to the listener; later arrivals are ignored. onCreateSplash then wraps the loaded
 * SplashView in an ADHwSplashView, and commitData posts statistics on a background thread when the
 * splash is created and when the ad is clicked.
 */
package io.dcloud.feature.ad.hw;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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

    /**
     * Handles only the timeout message, and does nothing once a load callback has already settled
     * the request through isFinishLoad.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (!isFinishLoad) {
                isFinishLoad = true;
                endLoadAds();
                execFail(-9, "本地错误，请求超时");
                if (adSplashView != null) {
                    adSplashView.setSplashFail();
                }
                if (listener != null) {
                    listener.fail(AdHwHandler.this);
                }
            }
        }
    };
    private final int MSG_REQUEST_TIMEOUT = 100;
    /**
     * Empty until setAdData is called; pullAds treats an empty slotId as an immediate failure.
     */
    private String slotId = "";
    private String adpid = "";
    ADHwSplashView adSplashView;
    SplashView hwSplashView;
    private String mOriginalAppid;

    public AdHwHandler() {
        super.AD_TAD = "hw";
    }

    /**
     * Runs off the main thread; it fills mOriginalAppid from the bundle store only when
     * onCreateSplash has not set it, and reads adid fresh on each call.
     */
    private void commitData(final int action) {
        ThreadPool.self().addThreadTask(new Runnable() {
            @Override
            public void run() {
                if (PdrUtil.isEmpty(mOriginalAppid)) {
                    mOriginalAppid = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "appid");
                }
                String adId = SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", "adid");
                TestUtil.PointTime.commitTid(
                        mContext,
                        mOriginalAppid,
                        "130",
                        adId,
                        action,
                        HwAdInitManager.getInstance().getAppKey(),
                        slotId,
                        adpid,
                        null);
            }
        });

    }

    public void setAdData(String adpid, String slotId) {
        this.slotId = slotId;
        this.adpid = adpid;
    }

    public void onCreate(Context context) {
    }

    /**
     * Returns false in every case and leaves the decision to close to
     * ADHwSplashView.onWillCloseSplash.
     */
    public boolean onSplashClose(View view) {
        if (adSplashView != null) {
            adSplashView.onWillCloseSplash();
        }
        return false;
    }

    /**
     * Reuses the view created in pullAds when there is one, and expects pullAds to have created
     * hwSplashView, since addSplash reads its parent directly.
     */
    public View onCreateSplash(Context context, String appid, ICallBack callback) {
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

    public void onBack() {
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity.
     */
    public void pullAds(Context context, String appid, final ADBaseHandler.OnAdsRequestListener listener) {
        super.mContext = context;
        if (adSplashView == null) {
            adSplashView = new ADHwSplashView((Activity) context);
        }
        this.listener = listener;
        HwAdInitManager.getInstance().init(context);
        // With no slot there is nothing to load: the view is marked failed and the listener is
        // told before any timeout is scheduled, so no timeout message fires later.
        if (PdrUtil.isEmpty(slotId)) {
            adSplashView.setSplashFail();
            execFail(-9999, "");
            listener.fail(AdHwHandler.this);
            return;
        }
        // Reset before scheduling, so a finished earlier request cannot suppress this request's
        // callbacks.
        isFinishLoad = false;
        mHandler.sendEmptyMessageDelayed(MSG_REQUEST_TIMEOUT, 3000);
        hwSplashView = new SplashView(context);
        hwSplashView.setAudioFocusType(1);
        hwSplashView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {
            }

            @Override
            public void onAdClick() {
                commitData(41);
            }
        });
        startLoadAds();
        hwSplashView.load(slotId, 1, new AdParam.Builder().build(), new SplashView.SplashAdLoadListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Results arriving after the timeout are dropped, because the failure has already
                // been reported.
                if (isFinishLoad) {
                    return;
                }
                Logger.d("AdHwHandler", errorCode + "");
                isFinishLoad = true;
                endLoadAds();
                // Cancels the pending timeout so it cannot report a second outcome.
                mHandler.removeMessages(MSG_REQUEST_TIMEOUT);
                adSplashView.setSplashFail();
                execFail(errorCode, "");
                listener.fail(AdHwHandler.this);
            }

            @Override
            public void onAdLoaded() {
                if (isFinishLoad) {
                    return;
                }
                isFinishLoad = true;
                endLoadAds();
                mHandler.removeMessages(MSG_REQUEST_TIMEOUT);
                execSuccess();
                listener.success(AdHwHandler.this);
            }

            @Override
            public void onAdDismissed() {
                if (!adSplashView.isSplashLoadFail()) { // 加载失败时已走过失败流程，不再结束开屏
                    adSplashView.onFinishShow();
                }
            }
        });
    }

    private boolean isFinishLoad = false;

    private ADBaseHandler.OnAdsRequestListener listener;

    /**
     * Extends the base result with the app key, the slot and the same tid string commitData sends;
     * a JSONException is swallowed and the partly filled object is still returned.
     */
    @Override
    public JSONObject getResult() {
        JSONObject obj = super.getResult();
        try {
            obj.put("mediaId", HwAdInitManager.getInstance().getAppKey());
            obj.put("slotId", slotId);
            obj.put("tid", "130");
        } catch (JSONException e) {
        }
        return obj;
    }
}
