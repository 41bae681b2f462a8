/*
 * Loads and shows one interstitial for the slot through YdInterstitial and keeps it in
 * ydInterstitial. isReady, show, bid reporting and destroy all act on that field and do nothing
 * once it is null. onAdReady counts as the load, the display, click and close events pass straight
 * to the host, and any SDK error becomes a load failure with its own code and message. An empty
 * slot id fails with 330002 before anything is built.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdInterstitial;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;

/**
 * 1、判断参数
 * 2、设置监听
 * 3、发起请求
 */
public class CustomFLInterstitialAd extends UniAdCustomInterstitialLoader {

    YdInterstitial ydInterstitial;

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        String slotID = uniAdSlot.getSlotId();
        if (TextUtils.isEmpty(slotID)) {
            onLoadFail(330002, "posId\u65e0\u6548");
            return;
        }
        // Assigned before requestInterstitial because onAdReady reads the price through this
        // field.
        ydInterstitial = new YdInterstitial.Builder(activity).setKey(slotID)
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        // The price is set first and onLoadSuccess is called second, so the bid is
                        // known when the load is reported.
                        if (getBidType() == 1) {
                            // bidding场景，返回媒体出价
                            setBidPrice(ydInterstitial.getECPM());
                        }
                        CustomFLInterstitialAd.this.onLoadSuccess();
                    }

                    @Override
                    public void onAdDisplay() {
                        CustomFLInterstitialAd.this.onAdShow();
                    }

                    @Override
                    public void onAdClick(String url) {
                        CustomFLInterstitialAd.this.onAdClicked();
                    }

                    @Override
                    public void onAdClosed() {
                        CustomFLInterstitialAd.this.onAdClosed();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        CustomFLInterstitialAd.this.onLoadFail(ydError.getCode(), ydError.getMsg());
                    }
                })
                .build();
        ydInterstitial.requestInterstitial();
    }

    @Override
    public boolean isReady() {
        return ydInterstitial != null && ydInterstitial.isReady();
    }

    @Override
    public void destroy() {
        // Releasing and then nulling makes later show or bid calls no-ops until a new load.
        if (ydInterstitial != null) {
            ydInterstitial.destroy();
            ydInterstitial = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // When nothing is loaded the call is dropped, and no event reaches the host.
        if (ydInterstitial != null) {
            ydInterstitial.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        if (ydInterstitial != null) {
            ydInterstitial.biddingResultUpload(true, winPrice, secondPrice);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        if (ydInterstitial != null) {
            // A loss reports 0 as the second price.
            ydInterstitial.biddingResultUpload(false, winPrice, 0);
        }
    }
}
