/*
 * Loads a splash for the slot through YdSpread and shows it in a host container. load() keeps the
 * spread in ydSpread, and isReady, show, bid reporting and destroy act on that field and do
 * nothing once it is null. onAdPrepared counts as the load, display, click and close pass to the
 * host, and any SDK error is a load failure with the SDK's code and message.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdSpread;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

/**
 * 1、判断参数
 * 2、设置监听
 * 3、发起请求
 */
public class CustomFLSplashAd extends UniAdCustomSplashLoader {

    YdSpread ydSpread;

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        String slotID = uniAdSlot.getSlotId();
        if (TextUtils.isEmpty(slotID)) {
            onLoadFail(330002, "posId\u65e0\u6548");
            return;
        }
        // Assigned before requestSpread because onAdPrepared reads the ECPM through this field.
        ydSpread = new YdSpread.Builder(activity).setKey(slotID)
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdPrepared() {
                        // The bid price is set ahead of onLoadSuccess so it is in place when the
                        // load is reported.
                        if (getBidType() == 1) {
                            // bidding场景，返回媒体出价
                            setBidPrice(ydSpread.getECPM());
                        }
                        CustomFLSplashAd.this.onLoadSuccess();
                    }

                    @Override
                    public void onAdDisplay() {
                        CustomFLSplashAd.this.onAdShow();
                    }

                    @Override
                    public void onAdClick(String url) {
                        CustomFLSplashAd.this.onAdClicked();
                    }

                    @Override
                    public void onAdClose() {
                        CustomFLSplashAd.this.onAdClosed();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        CustomFLSplashAd.this.onLoadFail(ydError.getCode(), ydError.getMsg());
                    }
                })
                .build();
        ydSpread.requestSpread();
    }

    @Override
    public boolean isReady() {
        return ydSpread != null && ydSpread.isReady();
    }

    @Override
    public void destroy() {
        // Nulling after destroy keeps isReady false and makes later calls no-ops.
        if (ydSpread != null) {
            ydSpread.destroy();
            ydSpread = null;
        }
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // A null container is not passed to the SDK, and nothing is reported to the host in that
        // case.
        if (ydSpread != null && viewGroup != null) {
            ydSpread.show(viewGroup);
        }
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        if (ydSpread != null) {
            ydSpread.biddingResultUpload(true, winPrice, secondPrice);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        if (ydSpread != null) {
            // Losses report 0 as the second price, and biddingReason is not passed on.
            ydSpread.biddingResultUpload(false, winPrice, 0);
        }
    }
}
