/*
 * Loads an HMS splash view, guards the load with a three-second timeout and shows the view inside
 * a caller's container. load creates the view, records clicks and posts this object as a Runnable
 * on the main handler. The SDK load result or run reports the outcome only while getAdStatus still
 * reads -1, and both load callbacks cancel the pending run. showIn adds the view on the main
 * thread and registers for activity lifecycle events, which pause and resume the view and treat a
 * return after a click as a close.
 */
package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class HWSplashAOL extends DCBaseAOLLoader implements Application.ActivityLifecycleCallbacks, Runnable {
    public SplashView splashView;
    /**
     * Set by the display listener's click callback and reset on each load; onActivityStarted reads
     * it to decide whether a return to the activity ends the ad.
     */
    public boolean adClicked = false;

    public HWSplashAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        adClicked = false;
        splashView = new SplashView(getActivity());
        splashView.setAudioFocusType(1);
        splashView.setAdDisplayListener(new SplashAdDisplayListener() {
            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdClick() {
                adClicked = true;
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onClick();
                }

            }
        });
        splashView.load(getSlotId(), 1, new AdParam.Builder().build(),
                new SplashView.SplashAdLoadListener() {
                    @Override
                    public void onAdFailedToLoad(int errCode) {
                        // Both load results check for status -1 just as run does, then cancel the
                        // pending timeout whether or not they reported.
                        if (getAdStatus() == -1) {
                            loadFail(errCode, "");
                        }
                        MainHandlerUtil.getMainHandler().removeCallbacks(HWSplashAOL.this);
                    }

                    @Override
                    public void onAdLoaded() {
                        if (getAdStatus() == -1) {
                            loadSuccess();
                        }
                        MainHandlerUtil.getMainHandler().removeCallbacks(HWSplashAOL.this);
                    }

                    @Override
                    public void onAdDismissed() {
                        // Lifecycle tracking stops when the SDK dismisses the splash, before the
                        // close is reported.
                        getActivity().getApplication().unregisterActivityLifecycleCallbacks(HWSplashAOL.this);
                        if (getVideoAdCallback() != null) {
                            getVideoAdCallback().onClose();
                        }
                    }
                });

        // Example: if neither load callback fires within 3000 ms, run calls loadFail with -1 and
        // the message timeout.
        MainHandlerUtil.getMainHandler().postDelayed(this, 3000L);
    }

    @Override
    public void init(String appId, String appKey) {
        HWInit.getInstance().init(getActivity());
    }

    @Override
    public boolean isValid() {
        return splashView != null && splashView.isLoaded();
    }

    @Override
    public void destroy() {
        // Drops a pending timeout and the lifecycle tracking that showIn registered.
        MainHandlerUtil.getMainHandler().removeCallbacks(this);
        getActivity().getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    @Override
    public String getType() {
        return "hw";
    }

    @Override
    public void showIn(@NonNull ViewGroup adContainer) {
        if (adContainer == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            // Registering before the add means the lifecycle hooks apply while the splash is
            // visible.
            getActivity().getApplication().registerActivityLifecycleCallbacks(this);
            // View changes must run on the main thread, so calls from other threads post the same
            // add-and-notify step to the main handler; onShow then fires after the add, not when
            // showIn returns.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The splash fills the container.
                adContainer.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onShow();
                }
            } else {
                MainHandlerUtil.getMainHandler().post(() -> {
                    adContainer.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    if (getVideoAdCallback() != null) {
                        getVideoAdCallback().onShow();
                    }
                });
            }
        } else {
            // A view that has not finished loading reports -5008; a null container has already
            // reported -5014 above.
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    //生命周期回调，在展示时注册
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
//        点击广告后回到当前页面时视为广告关闭
        if (activity.equals(getActivity()) && splashView != null) {
            // Unregistering and reporting close happen only when a callback exists; with no
            // callback the registration stays in place.
            if (adClicked) {
                if (getVideoAdCallback() != null) {
                    getActivity().getApplication().unregisterActivityLifecycleCallbacks(this);
                    getVideoAdCallback().onClose();
                }

            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Only the activity that loaded the ad drives resumeView and pauseView; other activities
        // in the app are ignored.
        if (activity.equals(getActivity()) && splashView != null) {
            splashView.resumeView();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (activity.equals(getActivity()) && splashView != null) {
            splashView.pauseView();
        }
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

    @Override
    public void run() {
        // Runs on the main handler after the delay and does nothing once getAdStatus has left -1.
        if (getAdStatus() == -1) {
            loadFail(-1, "timeout");
        }
    }
}
