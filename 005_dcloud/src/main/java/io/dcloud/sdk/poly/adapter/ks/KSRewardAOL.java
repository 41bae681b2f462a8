package io.dcloud.sdk.poly.adapter.ks;

import android.app.Activity;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;
import io.dcloud.sdk.core.util.AOLErrorUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reward video loader. It shows and forwards like the full-screen loader; the slot's user id and
 * extra go to the SDK for its reward callback, and the reward reaches a RewVAOLInteractionListener.
 */
public class KSRewardAOL extends KSFullScreenAOL implements KsLoadManager.RewardVideoAdListener,
        KsRewardVideoAd.RewardAdInteractionListener {
    public KsRewardVideoAd rewardAd;

    public KSRewardAOL(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    /**
     * A non-numeric slot id throws and ends in loadFail(-9999).
     */
    @Override
    public void load(Map<String, Object> map) {
        try {
            Map<String, String> extraData = new HashMap<>();
            if (!TextUtils.isEmpty(getSlot().getUserId())) {
                extraData.put("thirdUserId", getSlot().getUserId());
            }
            if (!TextUtils.isEmpty(getSlot().getExtra())) {
                extraData.put("extraData", getSlot().getExtra());
            }
            KsScene scene = new KsScene.Builder(Long.parseLong(getSlotId())).rewardCallbackExtraData(extraData).build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public boolean isValid() {
        return rewardAd != null && rewardAd.isAdEnable();
    }

    @Override
    public void destroy() {
        rewardAd = null;
    }

    @Override
    protected void showAd(Activity activity) {
        rewardAd.setRewardAdInteractionListener(this);
        rewardAd.showRewardVideoAd(activity);
    }

    /**
     * A null or empty list fails with -40003; otherwise the first ad is kept.
     */
    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
        if (ads == null || ads.isEmpty()) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
            return;
        }
        rewardAd = ads.get(0);
        loadSuccess();
    }

    @Override
    public void onRewardVerify() {
        if (getVideoAdCallback() instanceof AOLLoader.RewVAOLInteractionListener) {
            ((AOLLoader.RewVAOLInteractionListener) getVideoAdCallback()).onReward(new JSONObject());
        }
    }
}
