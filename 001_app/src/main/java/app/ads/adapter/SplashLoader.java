/*
 * Adapts the SDK's splash ad to the host framework's splash loader. load checks the slot id,
 * creates the SDK ad with a listener that relays load, show, click and close events, and then
 * starts loading. Unlike the other loaders, show takes a container view and does nothing if it is
 * null or the ad is not valid. Bid outcomes go back to the SDK ad, and destroy frees it and clears
 * the field.
 */
package app.ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.octopus.ad.SplashAd;
import com.octopus.ad.SplashAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

/**
 * 广告加载类
 */
public class SplashLoader extends UniAdCustomSplashLoader {

    public final String tag = SplashLoader.class.getSimpleName();

    /**
     * Set on each load and nulled by destroy; isReady, show and the bid callbacks all check it
     * first.
     */
    public SplashAd splashAd;

    /**
     * 加载广告接口
     *
     * @param activity
     * @param uniAdSlot 对应广告的参数，大部分时候广告step和position可以忽略,仅部分api需要传递
     */
    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        // Code 80000 is reported for a missing slot id before any SDK ad exists.
        if (TextUtils.isEmpty(uniAdSlot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        splashAd = new SplashAd(activity, uniAdSlot.getSlotId(), new SplashAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(tag, "onAdLoaded");
                // 设置竞价
                if (getBidType() == 1) {
                    setBidPrice(splashAd.getPrice());
                }
                onLoadSuccess();
            }

            @Override
            public void onAdCacheLoaded(boolean success) {
                Log.i(tag, "onAdCacheLoaded");
            }

            @Override
            public void onAdTick(long millisUntilFinished) {
            }

            @Override
            public void onAdShown() {
                Log.i(tag, "onAdShown");
                onAdShow();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.i(tag, "onAdFailedToLoad:" + error);
                // The numeric code is reused, as a string, for the message.
                onLoadFail(error, error + "");
            }

            @Override
            public void onAdClosed() {
                Log.i(tag, "onAdClosed");
                // The outer-class prefix calls the loader's close callback rather than this
                // listener method of the same name.
                SplashLoader.this.onAdClosed();
            }

            @Override
            public void onAdClicked() {
                Log.i(tag, "onAdClick");
                SplashLoader.this.onAdClicked();
            }

        });
        splashAd.openAdInNativeBrowser(true);
        splashAd.loadAd();
    }

    @Override
    public boolean isReady() {
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // Two checks must pass before the ad is placed in the container: the ad must be valid and
        // the container must not be null. If either fails, the call returns without telling the
        // host.
        if (splashAd != null && splashAd.isValid()) {
            if (viewGroup != null) {
                splashAd.showAd(viewGroup);
            }
        }
    }

    @Override
    public void onBidSuccess(int selectPrice, int secondPrice) {
        // 回调外部竞胜价格
        if (splashAd != null) {
            // The win notice carries secondPrice; selectPrice is not used.
            splashAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void onBidFail(int reason, int selectPrice) {
        // 回调外部竞败价格
        if (splashAd != null) {
            // Only the reason comes from the host; the two string arguments are fixed.
            splashAd.sendLossNotice(reason, "1002", "OTHER");
        }
    }
}
