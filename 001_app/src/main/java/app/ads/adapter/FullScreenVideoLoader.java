/*
 * Adapts the SDK's full-screen video ad to the host framework's full-screen loader. load creates
 * the SDK ad and forwards its load, show, click and close events to the base class. isReady and
 * show use the same non-null-and-valid check, so show does nothing before a successful load or
 * after destroy. Bid outcomes from the host are passed back to the SDK ad, and destroy releases
 * the ad and clears the field.
 */
package app.ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.FullScreenVideoAd;
import com.octopus.ad.FullScreenVideoAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.full.UniAdCustomFullScreenVideoLoader;

/**
 * 广告加载类
 */
public class FullScreenVideoLoader extends UniAdCustomFullScreenVideoLoader {

    public final String tag = FullScreenVideoLoader.class.getSimpleName();

    /**
     * Ad from the latest load; isReady, show, the bid callbacks and destroy all read it. It is
     * null before the first load and after destroy.
     */
    public FullScreenVideoAd fullScreenVideoAd;

    /**
     * 加载广告接口
     *
     * @param activity
     * @param uniAdSlot 对应广告的参数，大部分时候广告step和position可以忽略,仅部分api需要传递
     */
    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        // An empty slot id fails with code 80000 and no SDK ad is built.
        if (TextUtils.isEmpty(uniAdSlot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        fullScreenVideoAd = new FullScreenVideoAd(activity, uniAdSlot.getSlotId(), new FullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(tag, "onAdLoaded");
                // 设置竞价
                if (getBidType() == 1) {
                    setBidPrice(fullScreenVideoAd.getPrice());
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
                // Qualified with the outer class because the listener has its own onAdClicked, and
                // an unqualified call would call the listener method itself again.
                FullScreenVideoLoader.this.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                Log.i(tag, "onAdFailedToLoad" + error);
                // The code is passed both as the error code and, turned into a string, as the
                // message.
                onLoadFail(error, error + "");
            }

            @Override
            public void onAdClosed() {
                Log.i(tag, "onAdClosed");
                FullScreenVideoLoader.this.onAdClosed();
            }

            @Override
            public void onAdShown() {
                Log.i(tag, "onAdShown");
                onAdShow();
            }
        });
        fullScreenVideoAd.openAdInNativeBrowser(true);
        fullScreenVideoAd.loadAd();
    }

    @Override
    public boolean isReady() {
        // Ready means a loaded ad exists and the SDK still reports it valid.
        return fullScreenVideoAd != null && fullScreenVideoAd.isValid();
    }

    @Override
    public void destroy() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.destroy();
            // Clearing the field makes later isReady, show and bid calls skip the destroyed ad.
            fullScreenVideoAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // If the ad is missing or no longer valid, the call returns without telling the host.
        if (fullScreenVideoAd != null && fullScreenVideoAd.isValid()) {
            fullScreenVideoAd.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int selectPrice, int secondPrice) {
        // 回调外部竞胜价格
        if (fullScreenVideoAd != null) {
            // The second price, not selectPrice, is what the SDK receives as the win notice.
            fullScreenVideoAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void onBidFail(int reason, int selectPrice) {
        // 回调外部竞败价格
        if (fullScreenVideoAd != null) {
            // The host's reason is passed through, and the two string arguments are the same fixed
            // values for every loss.
            fullScreenVideoAd.sendLossNotice(reason, "1002", "OTHER");
        }
    }
}
