/*
 * Hosts the ads SDK's splash view inside an inflated branded layout whose background colour and
 * bottom image come from bundle data stored under the ADHandler key. A handler builds this view
 * and places a loaded SplashView into the container with addSplash. That call registers this
 * object for application-wide activity lifecycle callbacks, so the ad pauses and resumes with the
 * hosting activity. onFinishShow is the teardown path: it fires the stored callback, destroys the
 * SplashView, empties the container and unregisters the callbacks. A failure flag set by the
 * handler lets later dismiss events skip that teardown.
 */
package io.dcloud.feature.ad.hw;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hms.ads.splash.SplashView;

import io.dcloud.RInformation;
import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.common.adapter.util.PlatformUtil;
import io.dcloud.common.adapter.util.SP;
import io.dcloud.common.util.PdrUtil;
import io.dcloud.feature.gg.AolSplashUtil;
import io.dcloud.feature.internal.splash.ISplash;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ADHwSplashView extends FrameLayout implements ISplash,
        ActivityLifecycleCallbacks {

    /**
     * Receives the SplashView; an empty container is how onWillCloseSplash tells that no ad was
     * ever placed.
     */
    FrameLayout container;
    View bottomIcon;
    /**
     * Last SplashView placed, kept so onFinishShow and the pause and resume callbacks can reach
     * it; it is nulled after destroyView.
     */
    SplashView splashView;
    ICallBack mCallBack;
    String appid;
    private Activity mainActivity;
    private boolean isSplashFail = false; // 记录开屏广告是否加载失败

    public ADHwSplashView(Activity context) {
        super(context);
        mainActivity = context;
        initView(context);
    }

    /**
     * Inflates the layout with no parent and attaches it here, then picks the bottom-bar branding:
     * with no configured image it shows the app icon and name, otherwise only the configured
     * image, with both the icon and name views hidden.
     */
    private void initView(Activity context) {

        View adSplashView = LayoutInflater.from(context).inflate(
                RInformation.getInt(context, "layout", "ad_dcloud_splash"),
                null);
        adSplashView.setBackgroundColor(getBgColor());
        addView(adSplashView);
        container = adSplashView.findViewById(RInformation.getInt(context, "id", "ad_dcloud_splash_container"));
        Drawable bitmapDrawable = getIcon();
        bottomIcon = adSplashView.findViewById(RInformation.getInt(context, "id", "ad_dcloud_splash_bottom_bar"));

        // Looked up on this view after addView, so the inflated children are already reachable
        // from here.
        ImageView iconSingle = findViewById(RInformation.getInt(context, "id", "ad_dcloud_icon_single"));
        if (bitmapDrawable == null) {
            iconSingle.setVisibility(View.GONE);
            ((ImageView) findViewById(RInformation.getInt(context, "id", "ad_dcloud_icon"))).setImageDrawable(AolSplashUtil.getApplicationIcon(context));

            ((TextView) findViewById(RInformation.getInt(context, "id", "ad_dcloud_name"))).setText(AolSplashUtil.getApplicationName(context));
        } else {
            iconSingle.setVisibility(View.VISIBLE);
            iconSingle.setImageDrawable(bitmapDrawable);
            findViewById(RInformation.getInt(context, "id", "ad_dcloud_name")).setVisibility(View.GONE);
            findViewById(RInformation.getInt(context, "id", "ad_dcloud_icon")).setVisibility(View.GONE);
        }
    }

    @Override
    public void setCallBack(ICallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Set by the caller at pull time; if it is left at 0, elapsed time in onWillCloseSplash is the
     * whole clock value, so any close request counts as past the limit.
     */
    private long pullTime;
    public void setPullTime(long time) {
        pullTime = time;
    }

    @Override
    public void setAppid(String appid) {
        this.appid = appid;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

    }

    @Override
    public void setNameText(final String appName) {
    }

    /**
     * Elapsed time example: now 5000 with pullTime 1000 gives 4000, so an empty container ends the
     * splash, while 2500 would leave it open.
     */
    public void onWillCloseSplash() {
        long time = System.currentTimeMillis() - pullTime;
        // 距拉取广告已超过3000毫秒且容器中没有广告时，直接结束开屏
        if (time >= 3000) {
            if (container.getChildCount() == 0) {
                onFinishShow();
            }
        }
    }

    /**
     * Clearing mCallBack after the call means repeated calls from dismiss, close or
     * onActivityStarted notify the callback only once; the view steps are null-checked, so repeats
     * skip them.
     */
    public void onFinishShow() {
        if (mCallBack != null) {
            mCallBack.onCallBack(1, appid);
            mCallBack = null;
        }
        if (splashView != null) {
            splashView.destroyView();
            splashView = null;
        }
        if (null != container) {
            container.removeAllViews();
        }
        mainActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // These callbacks arrive for every activity in the application, so each one compares
        // against this view's own context; a start of the hosting activity ends the splash.
        if (activity.equals(getContext())) {
            onFinishShow();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.equals(getContext())) {
            if (null != splashView) {
                splashView.resumeView();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.equals(getContext())) {
            if (null != splashView) {
                splashView.pauseView();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * A view that is already in the container is left alone. A view held by another parent is
     * detached first, since a View can have only one parent. Callbacks are registered on every
     * call.
     */
    public void addSplash(SplashView hwSplashView) {
        if (hwSplashView.getParent() != null) {
            if (!hwSplashView.getParent().equals(container)) {
                ((ViewGroup) hwSplashView.getParent()).removeView(hwSplashView);
                // Clearing first leaves the new SplashView as the container's only child.
                container.removeAllViews();
                splashView = hwSplashView;
                container.addView(hwSplashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            splashView = hwSplashView;
            container.addView(hwSplashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Paired with the unregister in onFinishShow.
        mainActivity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    /**
     * Reads from the bundle data section named for the ADHandler, the same section AdHwHandler
     * reads appid and adid from.
     */
    public String get(String key) {
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", key);
    }

    /**
     * 获取背景色,没有数据，给个默认值
     */
    public int getBgColor() {
        // stringToColor gives -1 for no usable colour, and white is returned then. -1 is also opaque
        // white as an ARGB int, so an explicit white ends the same.
        String colorStr = get("bg");
        int bgColor = PdrUtil.stringToColor(colorStr);
        if (bgColor != -1) {
            return bgColor;
        }
        return Color.WHITE;
    }

    /**
     * 得到icon对象
     */
    public Drawable getIcon() {
        // Paths under the device root are decoded straight from the file when it exists; any other
        // path goes through PlatformUtil.getInputStream, and an IOException there leaves the
        // bitmap null. A null result makes initView fall back to the app icon and name.
        String imagePath = get("img");
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(imagePath)) {
            //本地文件
            if (PdrUtil.isDeviceRootDir(imagePath)) {
                if (new File(imagePath).exists()) {
                    bitmap = BitmapFactory.decodeFile(imagePath);
                }
            } else {
                try (InputStream is = PlatformUtil.getInputStream(imagePath, 0)) {
                    bitmap = BitmapFactory.decodeStream(is);
                } catch (IOException ignored) {
                }
            }
        }
        if (bitmap != null) {
            return new BitmapDrawable(bitmap);
        }
        return null;
    }

    /**
     * Set by AdHwHandler on timeout, on load failure or when no slot is configured; onAdDismissed
     * reads it back to skip teardown.
     */
    public void setSplashFail() {
        isSplashFail = true;
    }

    public boolean isSplashLoadFail() {
        return isSplashFail;
    }
}
