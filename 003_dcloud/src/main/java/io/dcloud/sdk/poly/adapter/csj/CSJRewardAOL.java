/*
 * Loads a CSJ reward video, adding user id and extra to the slot only when they are set, and
 * reuses show and event forwarding from the full-screen loader by overriding isValid, destroy and
 * showAd. onRewardVerify builds a JSON object of isVerify, rewardAmount and rewardName and passes
 * it on only when the video callback is a RewVAOLInteractionListener.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reward video loader. It shows and forwards like the full-screen loader, and passes the reward to
 * a RewVAOLInteractionListener.
 */
public class CSJRewardAOL extends CSJFullScreenVideoAOL implements TTAdNative.RewardVideoAdListener,
        TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * The ad this loader works with; the inherited fullScreenVideoAd is never set here, and
     * isValid and showAd use only this field.
     */
    public TTRewardVideoAd rewardVideoAd;

    public CSJRewardAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void load() {
        startLoadTime();
        // User id and extra are sent only when the slot has them.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(getSlotId());
        // TextUtils.isEmpty is true for both null and "", so neither value is sent to the slot.
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            builder.setUserID(getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            builder.setMediaExtra(getSlot().getExtra());
        }
        TTAdSdk.getAdManager().createAdNative(getActivity()).loadRewardVideoAd(builder.build(), this);
    }

    @Override
    public boolean isValid() {
        return rewardVideoAd != null;
    }

    @Override
    public void destroy() {
        rewardVideoAd = null;
    }

    @Override
    protected void showAd(Activity activity) {
        rewardVideoAd.showRewardVideoAd(activity);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Stored before success is reported, so isValid is already true when show runs.
        rewardVideoAd = ad;
        ad.setRewardAdInteractionListener(this);
        loadSuccess();
    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name) {
        // Other callback types get no reward event; the instanceof check also guards the cast.
        if (getVideoAdCallback() instanceof AOLLoader.RewVAOLInteractionListener) {
            JSONObject reward = new JSONObject();
            try {
                // For example, true, 1 and "coin" give
                // {"isVerify":true,"rewardAmount":1,"rewardName":"coin"}.
                reward.put("isVerify", verify).put("rewardAmount", amount).put("rewardName", name);
            } catch (JSONException e) {
            }
            ((AOLLoader.RewVAOLInteractionListener) getVideoAdCallback()).onReward(reward);
        }
    }
}
