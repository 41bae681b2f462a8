/*
 * Loads and shows a rewarded video through the FL SDK's YdVideo. load checks the slot id, builds a
 * YdVideo whose listener passes each SDK event to the matching loader callback, stores it in the
 * shared field, and then requests the video. show, isReady, the bid reports and destroy all work
 * on that field. They do nothing, or return false, before load has built it and after destroy has
 * cleared it.
 */
package io.dcloud.sdk.poly.adapter.custom.fl;

import android.app.Activity;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdVideo;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

/**
 * 1、判断参数
 * 2、设置监听
 * 3、发起请求
 */

public class CustomFLRewardAd extends UniAdCustomRewardLoader {

    /**
     * Assigned only in load and set to null in destroy, so every other method checks it for null
     * first.
     */
    YdVideo ydVideo;

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        String slotID = uniAdSlot.getSlotId();
        // An empty slot id reports 330002 and builds no YdVideo, so the field keeps its earlier
        // value.
        if (TextUtils.isEmpty(slotID)) {
            onLoadFail(330002, "posId\u65e0\u6548");
            return;
        }
        YdVideo.Builder builder = new YdVideo.Builder(activity);
        String userId = uniAdSlot.getUserId();
        // User id, custom data and an empty check listener are attached only when a user id is
        // present.
        if (!TextUtils.isEmpty(userId)) {
            builder.setUserId(userId).setCustomData(uniAdSlot.getExtra())
                    .setAdViewVideoCheckListener(result -> {
                    });
        }
        ydVideo = builder.setKey(slotID)
                .setVideoListener(new AdViewVideoListener() {

                    @Override
                    public void onAdShow(){
                        CustomFLRewardAd.this.onAdShow();
                    }

                    @Override
                    public void onAdClose() {
                        CustomFLRewardAd.this.onAdClosed();
                    }

                    @Override
                    public void onVideoPrepared() {
                        // The field is already set here, because the request that fires this
                        // callback is made only after the built YdVideo has been stored.
                        if (getBidType() == 1) {
                            // bidding场景，返回媒体出价
                            setBidPrice(ydVideo.getECPM());
                        }
                        CustomFLRewardAd.this.onLoadSuccess();
                    }

                    @Override
                    public void onVideoReward(double amount) {
                        CustomFLRewardAd.this.onReward();
                    }


                    @Override
                    public void onVideoCompleted() {
                        CustomFLRewardAd.this.onAdPlayEnd();
                    }


                    @Override
                    public void onAdClick(String url) {
                        CustomFLRewardAd.this.onAdClicked();
                    }


                    @Override
                    public void onSkipVideo() {
                        CustomFLRewardAd.this.onAdSkip();
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // SDK failures go to the framework as load failures, using the SDK's own
                        // code and message.
                        CustomFLRewardAd.this.onLoadFail(ydError.getCode(), ydError.getMsg());
                    }

                })
                .build();
        // The request comes after the field is assigned so that the listener callbacks can read
        // ydVideo.
        ydVideo.requestRewardVideo();
    }

    @Override
    public boolean isReady() {
        // Returns false before load and after destroy, without asking the SDK.
        return ydVideo != null && ydVideo.isReady();
    }

    @Override
    public void destroy() {
        if (ydVideo != null) {
            ydVideo.destroy();
            // Clearing the field turns later show, isReady and bid calls into no-ops.
            ydVideo = null;
        }
    }

    @Override
    public void show(Activity activity) {
        if (ydVideo != null) {
            ydVideo.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int winPrice, int secondPrice) {
        if (ydVideo != null) {
            // A win is reported with both the winning price and the second price.
            ydVideo.biddingResultUpload(true, winPrice, secondPrice);
        }
    }

    @Override
    public void onBidFail(int winPrice, int biddingReason) {
        if (ydVideo != null) {
            // A loss is reported with winPrice and a fixed second price of 0, and biddingReason is
            // not passed to the SDK.
            ydVideo.biddingResultUpload(false, winPrice, 0);
        }
    }

}
