/*
 * Wraps a BeiZis `InterstitialAd` as a uni-ad interstitial loader. `load` validates the activity
 * and slot, then creates the SDK ad inside a ThreadUtils runnable and starts loading it. Its
 * listener forwards SDK events to the framework's load, show, close and click callbacks.
 * `mInterstitialAd` is the only state and is set only once that runnable runs, so `show`,
 * `isReady` and `destroy` all depend on it having run.
 */
package io.dcloud.sdk.poly.adapter.custom.bz;

import android.app.Activity;
import android.text.TextUtils;

import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.sdk.poly.adapter.custom.bz.util.ThreadUtils;

public class CustomBZInterstitialAd extends UniAdCustomInterstitialLoader {
    private InterstitialAd mInterstitialAd;

    /**
     * Show-time problems are reported through `onLoadFail` with codes 200003 and 200004. If the ad
     * exists but has not finished loading, the call does nothing and fires no callback.
     */
    @Override
    public void show(Activity activity) {
        if (activity == null) {
            onLoadFail(200003, "param is null, show fail");
            return;
        }
        if (mInterstitialAd == null) {
            onLoadFail(200004, "ad is null, show fail");
            return;
        }

        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.showAd(activity);
        }
    }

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

        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new InterstitialAd(activity, spaceId, new InterstitialAdListener() {
                    @Override
                    public void onAdFailed(int errorCode) {
                        // The SDK gives only a numeric code, so that code doubles as the message
                        // text.
                        onLoadFail(errorCode, String.valueOf(errorCode));
                    }

                    @Override
                    public void onAdLoaded() {
                        // bid type 1: price comes from the ad's eCPM
                        if (getBidType() == 1 && mInterstitialAd != null) {
                            setBidPrice(mInterstitialAd.getECPM());
                        }
                        onLoadSuccess();
                    }

                    @Override
                    public void onAdShown() {
                        onAdShow();
                    }

                    @Override
                    public void onAdClosed() {
                        // The qualifier is needed because the listener declares its own
                        // `onAdClosed`; an unqualified call would recurse into the listener
                        // instead of notifying the framework.
                        CustomBZInterstitialAd.this.onAdClosed();
                    }

                    @Override
                    public void onAdClick() {
                        onAdClicked();
                    }
                }, 5000L, 1);//此处为超时设置

                mInterstitialAd.setAdVersion(1);
                // Loading starts only after the ad version is set on the freshly built object.
                mInterstitialAd.loadAd();
            }
        });

    }

    @Override
    public boolean isReady() {
        // This checks only that the SDK object exists, so it returns true while the load is still
        // pending or after it has failed.
        return mInterstitialAd != null;
    }


    @Override
    public void destroy() {
        // Reading the field into a local keeps the null check and the `destroy` call on the same
        // object. Any exception from the SDK is printed and swallowed.
        try {
            InterstitialAd ad = mInterstitialAd;
            if (ad != null) {
                ad.destroy();
            }
            mInterstitialAd = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
