/*
 * Loads one native feed ad for a slot id and gives it to the host framework wrapped in a
 * NativeFeedAd. load rejects an empty slot id, builds the SDK ad with a listener and starts
 * loading. On success the listener wraps the response, may attach a bid price and passes a
 * single-element list to the host; on failure it passes the SDK code.
 */
package app.ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdListener;
import com.octopus.ad.NativeAdResponse;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

/***
 * 广告加载类。一个广告类需要继承唯一广告个类型:
 * 自渲染类广告请继承UniAdCustomNativeAdLoader
 * 包括：自渲染模板，自渲染信息流，banner，Full Screen Drawing。
 * 启动页，插屏，激励视频广告请分别继承UniAdCustomSplashLoader，UniAdCustomInterstitialLoader，UniAdCustomRewardLoader，UniAdCustomFullScreenVideoLoader
 *
 */
public class NativeAdLoader extends UniAdCustomNativeAdLoader {

    public final String tag = NativeAdLoader.class.getSimpleName();

    public NativeAd nativeAd;

    /**
     * 加载广告接口
     *
     * @param activity
     * @param uniAdSlot 广告的参数，大部分时候广告step和position可以忽略,仅部分api需要传递
     */
    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        // Code 80000 is reported for an empty or null slot id, and nativeAd is left unchanged.
        if (TextUtils.isEmpty(uniAdSlot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        nativeAd = new NativeAd(activity, uniAdSlot.getSlotId(), new NativeAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {
                Log.i(tag, "onAdLoaded");
                List<UniAdCustomNativeAd> ads = new ArrayList<>();
                // The wrapper gets the SDK ad, so it can send bid notices and destroy it, and the
                // response, which provides the view.
                UniAdCustomNativeAd ad = new NativeFeedAd(nativeAd, response);
                // 设置竞价
                if (getBidType() == 1) {
                    // The price is set on the wrapper, not on the loader, because the host gets
                    // the ad objects in the list.
                    ad.setBidPrice(nativeAd.getPrice());
                }
                ads.add(ad);
                onLoadSuccess(ads);
            }

            @Override
            public void onAdFailed(int error) {
                Log.i(tag, "onAdFailed:" + error);
                // The error code also serves as its own message string.
                onLoadFail(error, error + "");
            }
        });
        nativeAd.openAdInNativeBrowser(true);
        // Results come back through the listener created above.
        nativeAd.loadAd();
    }
}
