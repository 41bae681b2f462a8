/*
 * Asks YdNative for at most one feed ad for the slot and wraps each returned pojo in a
 * CustomFLNativeAd. All the wrapped ads are passed together to onLoadSuccess. An empty slot id
 * fails with 330002 before any request, and SDK errors keep their own code and message.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewNativeListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdNative;
import com.fl.saas.ydsdk.YdNativePojo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads feed ads and hands one CustomFLNativeAd per loaded ad to the host.
 */
public class CustomFLNativeAdLoader extends UniAdCustomNativeAdLoader {

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        String slotID = uniAdSlot.getSlotId();
        if (TextUtils.isEmpty(slotID)) {
            onLoadFail(330002, "posId\u65e0\u6548");
            return;
        }
        // The YdNative itself is not stored; only the pojos delivered to the listener are kept,
        // inside the ads.
        new YdNative.Builder(activity).setKey(slotID).setMaxCount(1)
                .setNativeListener(new AdViewNativeListener() {
                    @Override
                    public void onAdDisplay(List<YdNativePojo> list) {
                        List<UniAdCustomNativeAd> ads = new ArrayList<>();
                        for (YdNativePojo pojo : list) {
                            UniAdCustomNativeAd ad = new CustomFLNativeAd(pojo);
                            // Bid type 1 copies each pojo's ECPM onto its ad before the list is
                            // reported.
                            if (getBidType() == 1) {
                                // bidding场景，返回媒体出价
                                ad.setBidPrice(pojo.getECPM());
                            }
                            ads.add(ad);
                        }
                        // An empty list is still reported as a success.
                        onLoadSuccess(ads);
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        onLoadFail(ydError.getCode(), ydError.getMsg());
                    }
                })
                .build()
                .requestNative();
    }
}
