/*
 * Adapts the SDK's interstitial ad to the host framework's interstitial loader. load checks the
 * slot id, builds the SDK ad with a listener that relays load, show, click and close events to the
 * base class, and then starts loading. isReady and show share one validity check, bid outcomes go
 * back to the SDK ad, and destroy frees the ad and nulls the field so later calls find nothing.
 */
package app.ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.InterstitialAd;
import com.octopus.ad.InterstitialAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;

/**
 * 广告加载类
 */
public class InterstitialLoader extends UniAdCustomInterstitialLoader {

    public final String tag = InterstitialLoader.class.getSimpleName();

    /**
     * Set by each load and cleared by destroy; every other method reads it and does nothing while
     * it is null.
     */
    public InterstitialAd interstitialAd;

    /**
     * 加载广告接口
     *
     * @param activity
     * @param uniAdSlot 对应广告的参数，大部分时候广告step和position可以忽略,仅部分api需要传递
     */
    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        // A null or empty slot id fails with code 80000 before any SDK object exists.
        if (TextUtils.isEmpty(uniAdSlot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        interstitialAd = new InterstitialAd(activity, uniAdSlot.getSlotId(), new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(tag, "onAdLoaded");
                // 设置竞价
                if (getBidType() == 1) {
                    setBidPrice(interstitialAd.getPrice());
                }
                onLoadSuccess();
            }

            @Override
            public void onAdCacheLoaded(boolean success) {
                Log.i(tag, "onAdCacheLoaded");
            }

            @Override
            public void onAdClicked() {
                Log.i(tag, "onAdClicked");
                // The outer-class prefix reaches the loader's own callback; without it the call
                // would resolve to this listener method.
                InterstitialLoader.this.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.i(tag, "onAdFailedToLoad" + error);
                // The same integer is reported as the code and, as text, as the message.
                onLoadFail(error, error + "");
            }

            @Override
            public void onAdClosed() {
                Log.i(tag, "onAdClosed");
                InterstitialLoader.this.onAdClosed();
            }

            @Override
            public void onAdShown() {
                Log.i(tag, "onAdShown");
                onAdShow();
            }
        });
        interstitialAd.openAdInNativeBrowser(true);
        interstitialAd.loadAd();
    }

    @Override
    public boolean isReady() {
        // False before any load, after destroy, or once the SDK says the ad is no longer valid.
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // A call while the ad is not valid is dropped with no callback to the host.
        if (interstitialAd != null && interstitialAd.isValid()) {
            interstitialAd.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int selectPrice, int secondPrice) {
        // 回调外部竞胜价格
        if (interstitialAd != null) {
            // secondPrice is reported as the win price, and selectPrice is not used.
            interstitialAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void onBidFail(int reason, int selectPrice) {
        // 回调外部竞败价格
        if (interstitialAd != null) {
            // Only the reason varies; the two string arguments stay fixed.
            interstitialAd.sendLossNotice(reason, "1002", "OTHER");
        }
    }
}
