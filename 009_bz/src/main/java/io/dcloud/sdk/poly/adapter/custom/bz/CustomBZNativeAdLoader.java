/*
 * Wraps a BeiZis `NativeAd` as a uni-ad feed loader. `load` validates its input, then inside a
 * ThreadUtils runnable works out the request size and ad type and creates the SDK ad with a
 * listener. When the ad loads, the listener stores the SDK view and reports a one-element list
 * holding a new `CustomBZNativeAd`. Later show, click and close events are forwarded to that
 * wrapper. `getNativeAdView` hands out the stored view, and `destroyAd` drops the SDK ad and the
 * wrapper.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.sdk.poly.adapter.custom.bz.util.ThreadUtils;
import io.dcloud.sdk.poly.adapter.custom.bz.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomBZNativeAdLoader extends UniAdCustomNativeAdLoader {
    /**
     * Created afresh on each successful load and cleared by `destroyAd`. The listener null-checks
     * it because events can arrive after it is cleared.
     */
    private CustomBZNativeAd mCustomBZNativeAd;
    private NativeAd mNativeAd;
    /**
     * Set only in `onAdLoaded`, so `getNativeAdView` returns null before the first load completes.
     */
    private View mView;

    @Override
    public void load(final Activity activity, UniAdSlot info) {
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

        // 自定义请求广告的宽度和高度
        // All SDK objects are created inside the ThreadUtils runnable, so the fields stay unset
        // until it runs.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {

                // A non-positive width falls back to the screen width, and the width is then
                // passed through `UIUtil.px2dip`. Height is converted only when positive; 0 or a
                // negative value goes to `loadAd` unchanged. For example, a 0x0 slot requests the
                // converted screen width with height 0.
                int width = info.getWidth();
                int height = info.getHeight();
                if (width <= 0) {
                    width = UIUtil.getScreenWidthInPx(activity);
                }
                width = UIUtil.px2dip(activity, width);
                if (height > 0) {
                    height = UIUtil.px2dip(activity, height);
                }
                // The ad type defaults to 1 and is overridden by an integer `type` in the slot's
                // extra JSON, so `{"type":2}` gives 2. Malformed JSON or a non-numeric `type`
                // throws, is caught, and leaves 1.
                int adType = 1;
                String extra = info.getExtra();
                if (extra != null) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(extra);
                        if (jsonObject.has("type")) {
                            adType = jsonObject.getInt("type");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mNativeAd = new NativeAd(activity, spaceId, new NativeAdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        onLoadFail(errorCode, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdLoaded(View view) {
                        mView = view;
                        List<UniAdCustomNativeAd> adList = new ArrayList<>();
                        mCustomBZNativeAd = new CustomBZNativeAd(CustomBZNativeAdLoader.this);

                        // bid type 1: price comes from the ad's eCPM
                        if (getBidType() == 1 && mNativeAd != null) {
                            // The bid price goes on the wrapper handed to the framework, not on
                            // the loader itself.
                            mCustomBZNativeAd.setBidPrice(mNativeAd.getECPM());
                        }

                        adList.add(mCustomBZNativeAd);
                        onLoadSuccess(adList);
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdClosed(View view) {
                        // The closed view is detached from its parent before the wrapper is told,
                        // so the container stops displaying it.
                        if (view != null) {
                            try {
                                ViewParent parent = view.getParent();
                                if (parent != null && parent instanceof ViewGroup) {
                                    ((ViewGroup) parent).removeView(view);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if (mCustomBZNativeAd != null) {
                            mCustomBZNativeAd.callNativeAdClose();
                        }
                    }

                    @Override
                    public void onAdShown() {
                        if (mCustomBZNativeAd != null) {
                            mCustomBZNativeAd.callNativeAdShow();
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (mCustomBZNativeAd != null) {
                            mCustomBZNativeAd.callNativeAdClick();
                        }
                    }
                }, 5000L, adType);//此处为超时设置
                // Loading starts only after `mNativeAd` has been assigned, so the listener's
                // `mNativeAd` check in `onAdLoaded` can see the object.
                mNativeAd.loadAd(width, height);
            }
        });
    }

    @Override
    public View getNativeAdView() {
        return mView;
    }

    @Override
    public void destroyAd() {
        // `mView` is not cleared here, so `getNativeAdView` still returns the last loaded view
        // after this call.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mNativeAd = null;
        mCustomBZNativeAd = null;
    }

}
