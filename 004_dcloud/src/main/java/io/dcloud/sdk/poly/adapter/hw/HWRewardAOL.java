/*
 * Loads and shows an HMS rewarded video ad for a slot, acting as its own RewardAdListener. load
 * creates the ad, passes the slot's user id and extra data only when they are non-empty, and
 * requests it. Load results become loadSuccess or loadFail, and open, completion, close and reward
 * events go to the video callback. show needs a non-null activity and a loaded ad, else it reports
 * a show error.
 */
package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdListener;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.module.DCBaseAOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HWRewardAOL extends DCBaseAOLLoader implements RewardAdListener {
    public RewardAd rewardAd;

    public HWRewardAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        rewardAd = RewardAd.createRewardAdInstance(getActivity());
        // TextUtils.isEmpty treats null and empty the same, so neither is sent to the ad.
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            rewardAd.setUserId(getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            rewardAd.setData(getSlot().getExtra());
        }
        rewardAd.setRewardAdListener(this);
        rewardAd.loadAd(getSlotId(), new AdParam.Builder().build());

    }

    @Override
    public void init(String appId, String appKey) {
        HWInit.getInstance().init(getActivity());
    }

    @Override
    public boolean isValid() {
        if (rewardAd != null && rewardAd.isLoaded()) {
            return true;
        }
        return false;
    }

    @Override
    public String getType() {
        return "hw";
    }

    @Override
    public void destroy() {
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void show(@NonNull Activity activity) {
        // A null activity reports -5014 and an unloaded ad reports -5008, each only when a
        // callback is set.
        if(activity == null){
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014,AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            rewardAd.show(activity);
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008,AOLErrorUtil.getErrorMsg(-5008));
            }
        }

    }



    @Override
    public void onRewarded(Reward reward) {
        // The reward is delivered only when the callback implements the rewarded interface; the
        // payload carries just provider set to china, and the SDK's reward details are not passed
        // on.
        if (getVideoAdCallback() instanceof AOLLoader.RewVAOLInteractionListener) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider", "china");
            } catch (JSONException e) {

            }
            ((AOLLoader.RewVAOLInteractionListener) getVideoAdCallback()).onReward(jsonObject);
        }
    }

    @Override
    public void onRewardAdClosed() {
// 广告关闭时回调
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onRewardAdFailedToLoad(int errCode) {
        loadFail(errCode, "");
    }

    @Override
    public void onRewardAdLeftApp() {

    }

    @Override
    public void onRewardAdLoaded() {
        loadSuccess();
    }

    @Override
    public void onRewardAdOpened() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onRewardAdCompleted() {
        // Video completion is reported as play end; the reward itself arrives separately through
        // onRewarded.
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onRewardAdStarted() {
//        广告视频播放开始时回调
    }
}
