/*
 * Wraps a BeiZis `SplashAd` as a uni-ad splash loader. `load` resets the deferred-close flag,
 * validates its input, then creates and loads the SDK ad inside a ThreadUtils runnable, sized to
 * the slot or the screen. `show` places the ad in the given container and adds a window-focus
 * listener. Together with the ad listener's `onAdClosed`, that focus listener holds back a close
 * that happens while the window is unfocused until focus returns. `destroy` cancels the ad and
 * removes the focus listener; `load` must have run before `show` can succeed.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;
import io.dcloud.sdk.poly.adapter.custom.bz.util.ThreadUtils;
import io.dcloud.sdk.poly.adapter.custom.bz.util.UIUtil;

public class CustomBZSplashAd extends UniAdCustomSplashLoader {
    private SplashAd mSplashAd;
    private boolean isOnPause;//当前是否在onpause中
    private boolean isCallBackOnAdClose;//在onpause中是否回调了onclose的方法
    /**
     * `container` and `focusListener` are set together in `show`, so `destroy` can remove the
     * listener from the same view tree it was added to.
     */
    private ViewGroup container;
    private ViewTreeObserver.OnWindowFocusChangeListener focusListener;

    @Override
    public void show(final ViewGroup viewGroup) {
        // The null checks run before the runnable is scheduled; `mSplashAd` is checked again
        // inside because `destroy` may clear it before the runnable runs.
        if (viewGroup == null) {
            onLoadFail(200003, "param is null, show fail");
            return;
        }
        if (mSplashAd == null) {
            onLoadFail(200004, "ad is null, show fail");
            return;
        }

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mSplashAd != null) {
                        mSplashAd.show(viewGroup);
                        // The container is recorded only after `show` returns without throwing. If
                        // it throws, no focus listener is added and `destroy` skips removal.
                        container = viewGroup;
                        focusListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
                            @Override
                            public void onWindowFocusChanged(boolean hasFocus) {
                                try {
                                    // Trace: focus is lost and `isOnPause` becomes true; the SDK
                                    // then closes the ad, so `isCallBackOnAdClose` becomes true
                                    // instead of reporting. When focus returns, the listener
                                    // removes itself and reports the close once, then clears
                                    // `isOnPause`.
                                    if (hasFocus) {
                                        if (isOnPause) {
                                            if (isCallBackOnAdClose) {
                                                if (viewGroup != null) {
                                                    // Removing the listener before reporting stops later
                                                    // focus changes from reporting the close a second
                                                    // time.
                                                    viewGroup.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
                                                }
                                                onAdClosed();
                                            }
                                        }
                                        isOnPause = false;
                                    } else {
                                        //onPause
                                        isOnPause = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        viewGroup.getViewTreeObserver().addOnWindowFocusChangeListener(focusListener);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void load(final Activity activity, UniAdSlot info) {
        // The flag is reset before validation so that a reused loader does not carry a deferred
        // close over from an earlier ad.
        isCallBackOnAdClose = false;
        if (activity == null) {
            onLoadFail(200001, "context is null");
            return;
        }

        if (info == null) {
            onLoadFail(200002, "slotId is null");
            return;
        }

        final String spaceId = info.getSlotId();
        if (TextUtils.isEmpty(spaceId)) {
            onLoadFail(200002, "slotId is null");
            return;
        }

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // The SDK ad object exists before `loadAd` is called, so `isReady` can return true
                // while the load is still pending.
                mSplashAd = new SplashAd(activity, null, spaceId, new AdListener() {
                    @Override
                    public void onAdShown() {
                        onAdShow();
                    }

                    @Override// 失败
                    public void onAdFailedToLoad(int errorCode) {
                        onLoadFail(errorCode, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdClosed() {
                        // While unfocused the close is marked for the focus listener to report later;
                        // otherwise it is reported right away, and only once.
                        if (!isOnPause) {
                            CustomBZSplashAd.this.onAdClosed();
                        } else {
                            isCallBackOnAdClose = true;
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        // bid type 1: price comes from the ad's eCPM
                        if (getBidType() == 1 && mSplashAd != null) {
                            setBidPrice(mSplashAd.getECPM());
                        }

                        onLoadSuccess();
                    }

                    @Override
                    public void onAdTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onAdClicked() {
                        CustomBZSplashAd.this.onAdClicked();
                    }
                }, 5000L);
                // Unlike the feed loader, both dimensions fall back to the screen size. A 0x0 slot
                // therefore requests the full screen width and height, each passed through
                // `UIUtil.px2dip`.
                int width = info.getWidth();
                int height = info.getHeight();
                if (width <= 0) {
                    width = UIUtil.getScreenWidthInPx(activity);
                }
                width = UIUtil.px2dip(activity, width);
                if (height <= 0) {
                    height = UIUtil.getScreenHeightInPx(activity);
                }
                height = UIUtil.px2dip(activity, height);
                mSplashAd.loadAd(width, height);
            }
        });
    }

    @Override
    public boolean isReady() {
        // This reports only that the SDK object exists, not that loading succeeded.
        return mSplashAd != null;
    }

    @Override
    public void destroy() {
        // The ad is cancelled through a local copy of the field. The focus listener is removed
        // only if `show` recorded a container, and any exception is printed and swallowed.
        try {
            SplashAd ad = mSplashAd;
            if (ad != null) {
                ad.cancel(null);
            }
            if (container != null) {
                container.getViewTreeObserver().removeOnWindowFocusChangeListener(focusListener);
            }
            mSplashAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
