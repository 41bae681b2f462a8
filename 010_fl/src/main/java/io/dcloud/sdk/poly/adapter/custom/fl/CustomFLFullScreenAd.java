/*
 * Loads and plays one full-screen video for the slot through YdFullVideo. load() keeps the built
 * video in ydFullVideo, so isReady, show, bid reporting and destroy all act on the latest one and
 * do nothing once it is null. The listener maps the SDK's show, close, click, skip and completion
 * to the host's events. A prepared video counts as the load, and any SDK failure is reported as a
 * load failure with the SDK's code and message.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewFullVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdFullVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.full.UniAdCustomFullScreenVideoLoader;

/**
 * 1、判断参数
 * 2、设置监听
 * 3、发起请求
 */
public class CustomFLFullScreenAd extends UniAdCustomFullScreenVideoLoader {

    /**
     * Set by load() before the request starts and nulled by destroy().
     */
    YdFullVideo ydFullVideo;

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        String slotID = uniAdSlot.getSlotId();
        // An empty slot id fails with 330002 before anything is built, so the previous video, if
        // any, stays in the field.
        if (TextUtils.isEmpty(slotID)) {
            onLoadFail(330002, "posId\u65e0\u6548");
            return;
        }
        // The field is assigned before requestFullVideo because onVideoPrepared reads the price
        // from it.
        ydFullVideo = new YdFullVideo.Builder(activity).setKey(slotID)
                .setFullVideoListener(new AdViewFullVideoListener() {
                    @Override
                    public void onAdShow() {
                        CustomFLFullScreenAd.this.onAdShow();
                    }

                    @Override
                    public void onAdClose() {
                        CustomFLFullScreenAd.this.onAdClosed();
                    }

                    @Override
                    public void onVideoPrepared() {
                        // The price is set before onLoadSuccess so that the host sees it together
                        // with the load.
                        if (getBidType() == 1) {
                            // bidding场景，返回媒体出价
                            setBidPrice(ydFullVideo.getECPM());
                        }
                        CustomFLFullScreenAd.this.onLoadSuccess();
                    }

                    @Override
                    public void onVideoCompleted() {
                        CustomFLFullScreenAd.this.onAdPlayEnd();
                    }

                    @Override
                    public void onAdClick(String url) {
                        CustomFLFullScreenAd.this.onAdClicked();
                    }

                    @Override
                    public void onSkipVideo() {
                        CustomFLFullScreenAd.this.onAdSkip();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // Every SDK failure, whatever its stage, is reported as a load failure.
                        CustomFLFullScreenAd.this.onLoadFail(ydError.getCode(), ydError.getMsg());
                    }
                })
                .build();
        ydFullVideo.requestFullVideo();
    }

    @Override
    public boolean isReady() {
        return ydFullVideo != null && ydFullVideo.isReady();
    }

    @Override
    public void destroy() {
        // Destroying and then nulling makes isReady false and turns later show or bid calls into
        // no-ops.
        if (ydFullVideo != null) {
            ydFullVideo.destroy();
            ydFullVideo = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // Without a loaded video this does nothing, and nothing is reported to the host.
        if (ydFullVideo != null) {
            ydFullVideo.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        if (ydFullVideo != null) {
            ydFullVideo.biddingResultUpload(true, winPrice, secondPrice);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        if (ydFullVideo != null) {
            // A lost bid sends 0 as the second price, and biddingReason is not passed on.
            ydFullVideo.biddingResultUpload(false, winPrice, 0);
        }
    }
}
