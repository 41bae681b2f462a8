/*
 * Fetches a splash ad through the SDK's SplashAD, reports the load result to the base handler, and
 * sends exposure and click statistics. pullAds leads to getNativeSplashAd, which initializes the
 * SDK and stamps pullBeginTime. It then pre-creates the AdGdtSplashView and only fetches the ad;
 * the listener answers with endLoadAds plus execSuccess or execFail. Later, onCreateSplash reuses
 * that view, attaches the callback and calls showAd into the view's container. Dismissal, no-ad
 * and a zero tick all close through the view, whose finish step calls onCloseSplash to drop the
 * view reference.
 */
package io.dcloud.feature.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.common.adapter.util.PlatformUtil;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.common.util.TestUtil;
import io.dcloud.common.util.ThreadPool;
import io.dcloud.feature.gg.AolSplashUtil;
import io.dcloud.feature.gg.dcloud.ADBaseHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通开屏广告处理行为类
 */
public class ADGdtHandler extends ADBaseHandler {

    private final static String TAG = "ADGdtHandler";
    /**
     * 创建splash广告实例
     */
    private SplashAD splashAD;
    /**
     * 广告是否加载失败的判断
     */
    private boolean mIsLoadFailed = false;

    /**
     * Placement id for the SDK; while it is empty, getNativeSplashAd fails at once and requests
     * nothing.
     */
    private String slotId = "";

    private String adpid = "";
    /**
     * 广点通的广告控制类，刚进入程序的时候需要加载广告并填充到 此View中
     */
    private AdGdtSplashView mSplashView;
    /**
     * Stays 0 until a pull starts; with 0, AdGdtSplashView counts any current time as overdue
     * unless the ad has been presented.
     */
    public long pullBeginTime = 0;
    /**
     * Appid passed to getAdSplashView, or read from the bundle when that is empty; handed to the
     * view callback on close and to the statistics call.
     */
    public String mOriginalAppid;


    public ADGdtHandler() {
        super.AD_TAD = "gdt";
    }

    /**
     * 设置广告位ID与广点通广告ID
     *
     * @param adpid  广告位ID
     * @param slotId 广点通开屏广告ID
     */
    public void setAdData(String adpid, String slotId) {
        this.slotId = slotId;
        this.adpid = adpid;
    }

    public void onCreate(Context context) {

    }

    /**
     * Returns true only for this handler's own splash view type; the close itself may then be
     * deferred by onWillCloseSplash.
     */
    public boolean onSplashClose(View view) {
        if (view instanceof AdGdtSplashView) {
            ((AdGdtSplashView) view).onWillCloseSplash();
            return true;
        }
        return false;
    }

    /**
     * 此方法为发现到可以加载广告并进行创建广告view的方法
     */
    public View onCreateSplash(Context context, String appid, ICallBack callBack) {
        // The context must be an Activity, or the cast throws ClassCastException.
        return getAdSplashView((Activity) context, appid, callBack);
    }

    @Override
    public void pullAds(Context context) {
        super.pullAds(context);
        getNativeSplashAd(context);
    }

    public void getNativeSplashAd(Context context) {
        mContext = context;
        // No slot id means no request: the failure is reported with code -9999 and an empty
        // message.
        if (TextUtils.isEmpty(slotId)) {
            execFail(-9999, "");
            return;
        }
        // Must run before SplashAD is built; after one successful init, later calls do nothing.
        GDTAdInitManager.getInstance().init(mContext);
        // AdGdtSplashView.isPullOverdue() measures its 4500 ms limit from this timestamp.
        pullBeginTime = System.currentTimeMillis();
        Activity splashActivity = (Activity) mContext;
        // Created here without a callback; getAdSplashView reuses this instance and sets the
        // callback on it.
        mSplashView = new AdGdtSplashView(splashActivity, this);//此处在请求广告时候就先创建
        // Pairs with endLoadAds in onNoAD and onADLoaded.
        startLoadAds();
        splashAD = new SplashAD(splashActivity, slotId, mSplashADListener, 0);
        // Loads only; display happens later via showAd in getAdSplashView.
        splashAD.fetchAdOnly();

    }

    /**
     * 广告监听类
     * 1、没广告 onNoAD
     * 2、广告加载出来时候回调 onADLoaded
     * 3、onADPresent
     * 4、ad点击时候回调
     * 5、ad消失
     * 6、ad暴露
     * 7、ad倒计时
     */
    private SplashADListener mSplashADListener = new SplashADListener() {
        public void onADDismissed() {
            Logger.d(TAG, "广告关闭时调用，可能是用户关闭或者展示时间到。此时一般需要跳过开屏的 Activity，进入应用内容页面");
            closeImmediately();
        }

        // Failure is reported to the base handler before the flag is set and the view is closed.
        public void onNoAD(AdError error) {
            endLoadAds();
            execFail(error.getErrorCode(), error.getErrorMsg());
            mIsLoadFailed = true;
            Logger.d(TAG, "广告加载失败，error 对象包含了错误码和错误信息，错误码的详细内容可以参考文档第5章 " + error.getErrorCode() + " = " + error.getErrorMsg());
            closeImmediately();
        }

        public void onADPresent() {
            Logger.d(TAG, "广告成功展示时调用，成功展示不等于有效展示（比如广告容器高度不够）");
            // Once set, isPullOverdue no longer forces a close when the app finishes starting.
            mSplashView.mIsAdViewShow = true;
        }

        public void onADClicked() {
            Logger.d(TAG, "广告被点击时调用，不代表满足计费条件（如点击时网络异常）");
            commitData(41);
        }

        public void onADTick(long millisUntilFinished) {
            // Only the tick that reaches exactly 0 closes the view; other ticks are ignored.
            if (millisUntilFinished == 0) {
                closeImmediately();
            }
        }

        public void onADExposure() {
            Logger.d(TAG, "广告曝光时调用，此处的曝光不等于有效曝光（如展示时长未满足）");
            commitData(40);
            // Adds one show to the count kept for this adpid under the "gdt" tag.
            AolSplashUtil.saveADShowCount(adpid, AD_TAD);

        }

        public void onADLoaded(long expireTimestamp) {
            // A fetched ad counts as success here, before it is shown.
            endLoadAds();
            execSuccess();
        }
    };


    /**
     * 根据改id查询或者创建 一个开屏广告
     *
     * @param activity
     */
    public View getAdSplashView(Activity activity, String appid, ICallBack callBack) {
        // Both null and "" fall back to the bundled "appid" value.
        if (TextUtils.isEmpty(appid)) {
            appid = get("appid");

        }
        mOriginalAppid = appid;
        // The view is null when no pull ran or after a close; a new view receives the callback
        // through its constructor.
        if (mSplashView == null) {
            mSplashView = new AdGdtSplashView(activity, this, callBack);
        } else {
            mSplashView.setCallBack(callBack);
        }

        //不管广告是否有，错误与否，都要显示
        if ("1".equals(AolSplashUtil.getSplashAdpId("_fs_", "UNIAD_FULL_SPLASH"))) {
            // The bottom bar is hidden in full-screen mode, when the setting equals "1".
            mSplashView.bottomIcon.setVisibility(View.GONE);
        }
        // showAd runs 10 ms later on the view's handler; splashAD is null when no fetch was
        // started, so nothing is shown, and exceptions from showAd are dropped.
        mSplashView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (splashAD != null)
                        splashAD.showAd(mSplashView.mSplashViewContainer);
                } catch (Exception e) {
                }
            }
        }, 10);
        return mSplashView;
    }

    /**
     * 在广告页面呗关闭，需要将mSplashView置空
     */
    public void onCloseSplash() {
        // Called from the view's finish step, so the next getAdSplashView builds a fresh view.
        mSplashView = null;
    }

    public String get(String key) {
        // Every key read by this handler comes from this one bundle.
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", key);
    }

    /**
     * 获取广告的背景颜色，如果没有设置颜色，默认是0xffffffff
     *
     * @return int 颜色值，如果没有找到指定的颜色值，返回值等于-1
     */
    public int getBgColor() {
        String bgColor = get("bg");
        int color = PdrUtil.stringToColor(bgColor);
        // A result of -1 means not found; opaque white (0xFFFFFFFF) is also -1 as an int, but
        // falling back to Color.WHITE gives the same color.
        if (color != -1) {
            return color;
        }
        return Color.WHITE;
    }

    /**
     * 获取到的应用的图标
     */
    public Drawable getIcon() {
        Bitmap bitmap = null;
        String img = get("img");
        if (!TextUtils.isEmpty(img)) {
            // Device-root paths are decoded only if the file exists; other paths are read through
            // PlatformUtil, with IOException ignored, leaving the bitmap null.
            if (PdrUtil.isDeviceRootDir(img)) {
                File file = new File(img);
                if (file.exists()) {
                    bitmap = BitmapFactory.decodeFile(img);
                }
            } else {
                try (InputStream is = PlatformUtil.getInputStream(img, 0)) {
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (IOException ignored) {
                }
            }
        }
        if (bitmap != null) {
            return new BitmapDrawable(bitmap);
        }
        // With null, the splash view shows the application icon and name instead.
        return null;
    }


    /**
     * 在后台线程上报统计
     *
     * @param tid 统计类型，40 为曝光，41 为点击
     */
    public void commitData(final int tid) {
        // Runs on the thread pool so the SDK listener does not wait on the bundle read or the
        // upload; "67" matches the tid placed in getResult.
        ThreadPool.self().addThreadTask(
                new Runnable() {
                    @Override
                    public void run() {
                        String adID = get("adid");
                        TestUtil.PointTime.commitTid(mContext, mOriginalAppid, "67", adID, tid,
                                GDTAdInitManager.getInstance().getAppKey(), slotId, adpid, null);
                    }
                }
        );

    }

    /**
     * gdt广告sdk不处理点击返回键情况
     */
    public void onBack() {
    }

    public void setIsLoadFailed(boolean failed) {
        mIsLoadFailed = failed;
    }

    public boolean isLoadFailed() {
        return mIsLoadFailed;
    }


    public void pullAds(Context context, String appid, OnAdsRequestListener listener) {
        onCreate(context);
        pullAds(context);
        // The status is read right after the pull starts: 0 queues the listener for later, 1 calls
        // success at once, and any other value calls fail.
        int adRequestStatus = getAdRequestStatus();
        switch (adRequestStatus) {
            case 0:
                addRequestListener(listener);
                break;
            case 1:
                listener.success(this);
                break;
            default:
                listener.fail(this);
        }
    }

    /**
     * 立即关闭广告
     */
    private void closeImmediately() {
        // Null before a pull or after a close; then there is nothing to close.
        if (mSplashView != null) {
            mSplashView.closeAdImmediately();
        }
    }


    private void showToast(final String msg) {
    }

    @Override
    public JSONObject getResult() {
        // Adds the SDK app key (empty before a successful init), the slot id and tid "67"; a
        // JSONException leaves the result as it is.
        JSONObject result = super.getResult();
        try {
            result.put("mediaId", GDTAdInitManager.getInstance().getAppKey());
            result.put("slotId", slotId);
            result.put("tid", "67");
        } catch (JSONException e) {
        }
        return result;
    }
}
