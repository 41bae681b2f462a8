/*
 * Builds the splash frame that holds the SDK's ad and closes it. initView inflates
 * ad_dcloud_splash with the handler's background color and shows either the configured icon or the
 * app icon and name. It then nests ad_dcloud_main, whose ad_dcloud_main_img container receives the
 * ad. Closing always goes through onFinishShow. That is reached from closeAdImmediately, which the
 * handler's listener calls, or from onWillCloseSplash, which runs when the app is ready and
 * finishes only if the pull is overdue or an immediate close was already requested. onFinishShow
 * strips matching SDK views from the decor, fires the callback, resets the handler and detaches
 * from it.
 */
package io.dcloud.feature.ad.gdt;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import io.dcloud.RInformation;
import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.Logger;
import io.dcloud.feature.gg.AolSplashUtil;
import io.dcloud.feature.internal.splash.ISplash;

import java.util.ArrayList;
import java.util.List;

/**
 * 对应 ad_dcloud_splash.xml 中存在的View
 */
public class AdGdtSplashView extends FrameLayout implements ISplash {
    Activity mActivity;
    /**
     * 设置一个变量来控制当前开屏页面是否可以关闭，倒计时結束或者用户手动點擊跳過都屬於可關閉狀態
     */
    boolean isSplashClose = false;
    /**
     * Set to null in onFinishShow, so a second finish skips the handler steps.
     */
    ADGdtHandler mAdGdtHandler;
    //如果点击成功或者进入程序之后，就需要关闭广告
    public boolean mIsAdViewShow = false;
    //如果广告需要立即关闭，不过APP的int是否结束，则等待广告sdk的各个阶段进行笑一次点进行顺延关闭
    boolean isAdCloseImmediately = false;

    ViewGroup mMainView;//其上存有关闭按钮等
    public FrameLayout mSplashViewContainer;//....already be created with style, such as layout(or linearlayout ) ...
    /**
     * Bottom bar, which the handler hides in full-screen mode.
     */
    View bottomIcon;

    TextView mSkipView;
    /**
     * Called at most once per set value: onFinishShow invokes it with code 1 and then clears it.
     */
    ICallBack mCallBack;

    /**
     * Used by the handler at pull time; the callback arrives later through setCallBack.
     */
    public AdGdtSplashView(Activity activity, ADGdtHandler adGdtHandler) {
        super(activity);
        mActivity = activity;
        mAdGdtHandler = adGdtHandler;
        initView();

    }

    /**
     * 广点通sdk在创建此view的时候还现在eventhandle中获取ICallBACK，所以如此处理
     */
    public AdGdtSplashView(Activity activity, ADGdtHandler adGdtHandler, ICallBack callBack) {
        this(activity, adGdtHandler);
        mCallBack = callBack;
    }

    /**
     * 用代码进行新建
     */
    private void initView() {
        mIsAdViewShow = false;
        isAdCloseImmediately = false;
        View splashRoot = LayoutInflater.from(mActivity).inflate(
                RInformation.getInt(mActivity, "layout", "ad_dcloud_splash"), null);
        // The handler must be non-null here; its background color and icon are read once, at
        // construction.
        splashRoot.setBackgroundColor(mAdGdtHandler.getBgColor());
        addView(splashRoot);
        ViewGroup splashContainer = splashRoot.findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_splash_container"));
        //进行设置显示 ad_dcloud_icon ad_dcloud_name :进行和标准一样的显示
        Drawable adDrawable = mAdGdtHandler.getIcon();
        bottomIcon = splashRoot.findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_splash_bottom_bar"));
        // A null drawable means no "img" was configured or decoding failed.
        if (adDrawable == null) {
            findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_icon_single")).setVisibility(View.GONE);
            ((ImageView) findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_icon"))).setImageDrawable(AolSplashUtil.getApplicationIcon(mActivity));
            ((TextView) findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_name"))).setText(AolSplashUtil.getApplicationName(mActivity));
        } else {
            ImageView singleIcon = findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_icon_single"));
            singleIcon.setVisibility(View.VISIBLE);
            singleIcon.setImageDrawable(adDrawable);
            findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_name")).setVisibility(View.GONE);
            findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_icon")).setVisibility(View.GONE);
        }
        mMainView = (ViewGroup) LayoutInflater.from(mActivity).inflate(RInformation.getInt(mActivity, "layout", "ad_dcloud_main"), null);
        splashContainer.addView(mMainView);
        mSplashViewContainer = mMainView.findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_main_img"));
        View adTextView = mMainView.findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_main_adtext"));
        // The ad text label is always hidden for this ad source.
        adTextView.setVisibility(View.GONE);

    }

    // 如果pull广告的时候已经是走下来4.5s了，则直接关闭广告
    private boolean isPullOverdue() {
        // Example: with the pull at t, a close request at t+5000 before onADPresent is overdue and
        // closes; at t+3000 it is not.
        if (mAdGdtHandler != null
                && System.currentTimeMillis() - mAdGdtHandler.pullBeginTime >= 4500
                && !mIsAdViewShow) {
            return true;
        }
        return false;
    }

    /**
     * 关闭当前广告view 并将其中内容消耗掉，mAdHandler同样置空
     * 此方法是要立即执行的。各个回调都在此之前就执行完毕了
     */
    private void onFinishShow() {
        try {
            // 移除广点通SDK留在 DecorView 上的视图
            final ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView();
            List<View> sdkViews = new ArrayList<>();
            //通过id，和包名组合进行查找
            for (int i = 0; i < parent.getChildCount(); i++) {
                View compareView = parent.getChildAt(i);
                // Children are matched by id 8 and by exact class name; they are collected first
                // and removed afterwards, so removal does not shift indices during the scan.
                if (compareView.getId() == 8) {
                    if (compareView.getClass().getName().equals("com.qq.e.comm.plugin.y.k")) {
                        sdkViews.add(compareView);
                    }
                }
            }
            for (View child : sdkViews) {
                parent.removeView(child);
            }

        } catch(Exception e){

        }
            // Any exception during the decor cleanup is ignored, so these steps still run.
            if (mCallBack != null) {
                mCallBack.onCallBack(1, mAdGdtHandler.mOriginalAppid);
                mCallBack = null;
            }
            if (mAdGdtHandler != null) {
                // Clears the failure flag and makes the handler drop its reference to this view.
                mAdGdtHandler.setIsLoadFailed(false);
                mAdGdtHandler.onCloseSplash();
                mAdGdtHandler = null;
            }
            if (mMainView != null) {
                FrameLayout container = mMainView.findViewById(RInformation.getInt(mActivity, "id", "ad_dcloud_main_img"));
                // Removes the ad content that showAd placed in the container.
                container.removeAllViews();
            }
    }

    public void setCallBack(ICallBack callBack) {
        mCallBack = callBack;
    }

    public void onWillCloseSplash() {
        Logger.d("onWillCloseSplash", "APP初始化逻辑完成调用");
        isSplashClose = true;

        // When the ad has not shown by 4500 ms the view closes now; otherwise it waits unless an
        // immediate close was requested earlier.
        if (isPullOverdue()) {
            onFinishShow();
            return;
        }
        if (isAdCloseImmediately) {
            onFinishShow();//此处直接关闭不需要显示广告了
        }

    }

    public void closeAdImmediately() {
        // The flag also makes any later onWillCloseSplash finish again; by then the callback and
        // handler are already cleared.
        isAdCloseImmediately = true;
        onFinishShow();
    }

    /**
     * 以下两个方法在广点通的广告中不需要展示，都有背景
     *
     * @param icon
     */
    public void setImageBitmap(Bitmap icon) {

    }

    public void setNameText(String title) {

    }

    /**
     * The back key is ignored while the splash is up.
     */
    public void onBack() {

    }
}
