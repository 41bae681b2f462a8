/*
 * Hosts a splash ad inside a branded frame: a layout with a container for the ad and a bottom bar,
 * on a background color read from stored bundle data. The bottom bar shows either a configured
 * image or the app's icon and name. A handler attaches the loaded ad SplashView through addSplash,
 * which also registers this view for activity lifecycle events so the ad pauses and resumes with
 * its activity. onFinishShow ends the display: it reports to the callback once, destroys the ad
 * view, clears the container and unregisters the lifecycle listener.
 */
package io.dcloud.feature.ad.hw;

import android.app.Activity;
import android.app.Application;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class ADHwSplashView extends FrameLayout implements ISplash, Application.ActivityLifecycleCallbacks {
    public FrameLayout container;
    public SplashView splashView;
    private Activity mainActivity;
    public ICallBack mCallBack;
    public String appid;
    /**
     * Milliseconds timestamp, compared against System.currentTimeMillis in onWillCloseSplash.
     */
    private long pullTime;
    public View bottomIcon;
    /**
     * Set when loading failed; the handler checks it so that an ad dismissal does not finish a
     * display that never started.
     */
    private boolean isSplashFail = false;

    public ADHwSplashView(Activity context) {
        super(context);
        this.mainActivity = context;
        initView(context);
    }

    private void initView(Activity context) {
        //使用布局填充
        View adView = LayoutInflater.from(context).inflate(RInformation.getInt(context, "layout", "ad_dcloud_splash"), null);
        adView.setBackgroundColor(getBgColor());
        addView(adView);

        container = adView.findViewById(RInformation.getInt(context, "id", "ad_dcloud_splash_container"));

        // getIcon returns null when no image is configured or it cannot be decoded, and that
        // selects the fallback branch below.
        Drawable drawable = getIcon();

        bottomIcon = adView.findViewById(RInformation.getInt(context, "id", "ad_dcloud_splash_bottom_bar"));
        // Looked up on this view rather than adView; this works because adView was added as a
        // child just above.
        ImageView iconSingle = findViewById(RInformation.getInt(context, "id", "ad_dcloud_icon_single"));
        // Without a configured image, the bar shows the application icon and name; with one, only
        // the single image is shown and the name and small icon are hidden.
        if (drawable == null) {
            iconSingle.setVisibility(GONE);
            ImageView icon = findViewById(RInformation.getInt(context, "id", "ad_dcloud_icon"));
            icon.setImageDrawable(AolSplashUtil.getApplicationIcon(context));
            TextView name = findViewById(RInformation.getInt(context, "id", "ad_dcloud_name"));
            name.setText(AolSplashUtil.getApplicationName(context));
        } else {
            iconSingle.setVisibility(VISIBLE);
            iconSingle.setImageDrawable(drawable);
            findViewById(RInformation.getInt(context, "id", "ad_dcloud_name")).setVisibility(GONE);
            findViewById(RInformation.getInt(context, "id", "ad_dcloud_icon")).setVisibility(GONE);
        }
    }


    @Override
    public void setCallBack(ICallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void setNameText(String name) {

    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {

    }

    public void setPullTime(long time) {
        pullTime = time;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void onWillCloseSplash() {
        // Closes only when at least 3000 ms have passed since pullTime and the container holds no
        // ad. For example, pullTime 10000 and now 11500 give 1500, so it returns and the display
        // goes on.
        if (System.currentTimeMillis() - pullTime < 3000 || container.getChildCount() != 0) {
            return;
        }
        onFinishShow();
    }


    /**
     * Reached from ad dismissal, the activity start callback and onWillCloseSplash. Clearing
     * mCallBack after the first call means the callback fires with code 1 and appid at most once.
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
        if (container != null) {
            container.removeAllViews();
        }
        // Undoes the registration made in addSplash, so later lifecycle events no longer reach
        // this view.
        mainActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    public void addSplash(SplashView sp) {
        // An ad view held by another parent is detached first, because a View can have only one
        // parent. If it is already in container, nothing is re-added.
        if (sp.getParent() != null) {
            if (!sp.getParent().equals(container)) {
                ((ViewGroup) sp.getParent()).removeView(sp);
                container.removeAllViews();
                splashView = sp;
                container.addView(sp, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            splashView = sp;
            container.addView(sp, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        }
        // Registration happens on every call, including when the ad view was already in container.
        mainActivity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public String get(String queryID) {
        // Values come from the same stored bundle that the handler's commitData reads appid and
        // adid from.
        return SP.getBundleData("_adio.dcloud.feature.ad.dcloud.ADHandler", queryID);

    }

    public int getBgColor() {
        String bgColorStr = get("bg");
        int childBgColor = PdrUtil.stringToColor(bgColorStr);
        // A stringToColor result of -1 falls back to white.
        if (childBgColor == -1) {
            childBgColor = Color.WHITE;
        }
        return childBgColor;
    }

    public Drawable getIcon() {
        Bitmap iconBitmap = null;
        String path = get("img");
        if (!TextUtils.isEmpty(path)) {
            // Paths on the device's root directory are decoded directly if the file exists. Other
            // paths go through PlatformUtil's input stream, which try-with-resources closes.
            if (PdrUtil.isDeviceRootDir(path)) {
                File file = new File(path);
                if (file.exists()) {
                    iconBitmap = BitmapFactory.decodeFile(path);
                }
            } else {
                // An IOException from opening or closing the stream leaves iconBitmap null, so
                // initView falls back to the app icon and name.
                try (InputStream is = PlatformUtil.getInputStream(path, 0)) {
                    iconBitmap = BitmapFactory.decodeStream(is);
                } catch (IOException ignored) {
                }
            }
        }
        if (iconBitmap != null) {
            return new BitmapDrawable(iconBitmap);
        }
        return null;
    }

    public void setSplashFail() {
        isSplashFail = true;
    }

    public boolean isSplashLoadFail() {
        return isSplashFail;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Only the activity that owns this view counts; when it starts while registered, the
        // splash ends.
        if (activity.equals(getContext())) {
            onFinishShow();
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Keeps ad playback in step with the host activity. splashView is null after onFinishShow,
        // so later events are ignored.
        if (activity.equals(getContext()) && splashView != null) splashView.resumeView();
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activity.equals(getContext()) && splashView != null) splashView.pauseView();
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
