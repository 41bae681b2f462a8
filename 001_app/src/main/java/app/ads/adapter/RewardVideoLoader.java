/*
 * Adapts the SDK's rewarded video ad to the host framework's reward loader. load checks the slot
 * id and builds the SDK ad with a listener that forwards load, show, click, play-end, reward and
 * close events to the base class. Before loading it sets a URL-encoded user id and extra data when
 * the slot has them. isReady and show share one validity check, bid outcomes are passed back to
 * the SDK ad, and destroy releases it and clears the field.
 */
package app.ads.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.octopus.ad.RewardItem;
import com.octopus.ad.RewardVideoAd;
import com.octopus.ad.RewardVideoAdListener;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

/**
 * 广告加载类
 */
public class RewardVideoLoader extends UniAdCustomRewardLoader {

    public final String tag = RewardVideoLoader.class.getSimpleName();

    /**
     * Set by load and nulled by destroy; the other methods do nothing while it is null.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * 加载广告接口
     *
     * @param activity
     * @param uniAdSlot 对应广告的参数，大部分时候广告step和position可以忽略,仅部分api需要传递
     */
    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {
        // An empty slot id fails with code 80000, and no user id, extra data or SDK ad is set up.
        if (TextUtils.isEmpty(uniAdSlot.getSlotId())) {
            onLoadFail(80000, "SlotId is empty!");
            return;
        }
        rewardVideoAd = new RewardVideoAd(activity, uniAdSlot.getSlotId(), new RewardVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                // The reward amount and type are only logged; onReward passes neither to the host.
                Log.i(tag, "onAdRewarded:" + rewardItem.getAmount() + "==" + rewardItem.getType());
                onReward();
            }

            @Override
            public void onRewardVideoAdClosed() {
                Log.i(tag, "onAdRewardVideoAdClosed");
                // Inside this listener there is no onAdClosed method, so the call goes straight to
                // the loader's callback without a prefix.
                onAdClosed();
            }

            @Override
            public void onRewardVideoAdShown() {
                Log.i(tag, "onAdRewardVideoAdShown");
                onAdShow();
            }

            @Override
            public void onRewardVideoAdFailedToLoad(int error) {
                Log.i(tag, "onAdRewardVideoAdFailedToLoad:" + error);
                // The error code is reported both as the code and as its string form.
                onLoadFail(error, error + "");
            }

            @Override
            public void onRewardVideoAdLoaded() {
                Log.i(tag, "onAdRewardVideoAdLoaded");
                // 设置竞价
                if (getBidType() == 1) {
                    setBidPrice(rewardVideoAd.getPrice());
                }
                onLoadSuccess();
            }

            @Override
            public void onRewardVideoCached(boolean cached) {
                Log.i(tag, "onAdRewardVideoCached");
            }

            @Override
            public void onRewardVideoAdClicked() {
                Log.i(tag, "onAdRewardVideoAdClicked");
                onAdClicked();
            }

            @Override
            public void onRewardVideoAdComplete() {
                Log.i(tag, "onAdRewardVideoAdComplete");
                // Completion of playback is reported separately from the reward and the close.
                onAdPlayEnd();
            }
        });
        //设置userId
        if (!TextUtils.isEmpty(uniAdSlot.getUserId())) {
            // Uri.encode percent-escapes the id before it goes to the SDK, so "user 1" becomes
            // "user%201". An empty or null id is skipped, and no user id is set.
            rewardVideoAd.setUserId(Uri.encode(uniAdSlot.getUserId()));
        }
        //设置额外数据
        if (!TextUtils.isEmpty(uniAdSlot.getExtra())) {
            // Extra data is escaped the same way, so "a=b&c" becomes "a%3Db%26c"; when it is empty
            // the call is skipped.
            rewardVideoAd.setExtraData(Uri.encode(uniAdSlot.getExtra()));
        }
        rewardVideoAd.openAdInNativeBrowser(true);
        rewardVideoAd.loadAd();
    }

    @Override
    public boolean isReady() {
        // True only while a loaded ad exists and the SDK still reports it valid.
        return rewardVideoAd != null && rewardVideoAd.isValid();
    }

    @Override
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public void show(Activity activity) {
        // When the ad is absent or invalid, nothing is shown and the host gets no callback.
        if (rewardVideoAd != null && rewardVideoAd.isValid()) {
            rewardVideoAd.show(activity);
        }
    }

    @Override
    public void onBidSuccess(int selectPrice, int secondPrice) {
        // 回调外部竞胜价格
        if (rewardVideoAd != null) {
            // secondPrice, not selectPrice, is sent as the win notice.
            rewardVideoAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void onBidFail(int reason, int selectPrice) {
        // 回调外部竞败价格
        if (rewardVideoAd != null) {
            // The host's reason is passed through with two fixed string values.
            rewardVideoAd.sendLossNotice(reason, "1002", "OTHER");
        }
    }
}
