/*
 * Loads one draw-format ad for a slot id and hands it to the host framework wrapped in a
 * NativeDrawAd. load checks the slot id, builds the SDK ad with a listener and then starts the
 * load. The listener reports either success, with a list holding that single wrapper, or failure,
 * with the SDK's numeric code.
 */
package app.ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.DrawAd;
import com.octopus.ad.DrawAdListener;
import com.octopus.ad.NativeAdResponse;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.draw.UniAdCustomDrawAd;
import io.dcloud.api.custom.type.draw.UniAdCustomDrawAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告加载类。一个广告类需要继承唯一广告个类型:
 * 自渲染类广告请继承UniAdCustomNativeAdLoader
 * 包括：自渲染模板，自渲染信息流，banner，Full Screen Drawing。
 * 启动页，插屏，激励视频广告请分别继承UniAdCustomSplashLoader，UniAdCustomInterstitialLoader，UniAdCustomRewardLoader，UniAdCustomFullScreenVideoLoader。
 */
public class DrawAdLoader extends UniAdCustomDrawAdLoader {

    public final String tag = DrawAdLoader.class.getSimpleName();

    public DrawAd drawAd;

    /**
     * 加载广告接口
     *
     * @param activity
     * @param uniAdSlot 对应广告的参数，大部分时候广告step和position可以忽略,仅部分api需要传递
     */
    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        // An empty or null slot id fails at once with code 80000. No SDK object is created, so
        // drawAd keeps whatever value it already had.
        if (TextUtils.isEmpty(uniAdSlot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        drawAd = new DrawAd(activity, uniAdSlot.getSlotId(), new DrawAdListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {
                Log.i(tag, "onAdLoaded");
                List<UniAdCustomDrawAd> ads = new ArrayList<>();
                // The wrapper gets both the SDK ad and the response because bid notices and
                // destroy go through the ad, while the view comes from the response.
                UniAdCustomDrawAd ad = new NativeDrawAd(drawAd, response);
                // 设置竞价
                if (getBidType() == 1) {
                    ad.setBidPrice(drawAd.getPrice());
                }
                ads.add(ad);
                onLoadSuccess(ads);
            }

            @Override
            public void onAdFailed(int error) {
                Log.i(tag, "onAdFailed:" + error);
                // The numeric code is also used as the message text, so error 3 is reported as
                // code 3 with message "3".
                onLoadFail(error, error + "");
            }
        });
        // Set on the SDK object before loadAd is called; the result comes back through the
        // listener above.
        drawAd.openAdInNativeBrowser(true);
        drawAd.loadAd();
    }

}
