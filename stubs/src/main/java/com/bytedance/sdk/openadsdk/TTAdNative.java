/*
 * Every load ignores the slot's code id and settles through StandIn.load, failing with the message
 * "no ad", where the SDK requests ads from its server.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stubs.StandIn;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * loads ads and answers on the main looper.
 */
public class TTAdNative {
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String msg);

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        StandIn.load(() -> listener.onSplashAdLoad(new TTSplashAd(context)), code -> listener.onError(code, "no ad"));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        StandIn.load(() -> listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd()), code -> listener.onError(code, "no ad"));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        StandIn.load(() -> listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot)), code -> listener.onError(code, "no ad"));
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        loadFeeds(slot, listener, false);
    }

    public void loadDrawFeedAd(AdSlot slot, FeedAdListener listener) {
        loadFeeds(slot, listener, true);
    }

    private void loadFeeds(AdSlot slot, FeedAdListener listener, boolean draw) {
        StandIn.load(() -> {
            List<TTFeedAd> ads = new ArrayList<>();
            // Always yields exactly slot.adCount ads, and none for zero or less, where the SDK may
            // return fewer than asked.
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(draw ? new TTDrawFeedAd(context) : new TTFeedAd(context));
            }
            listener.onFeedAdLoad(ads);
        }, code -> listener.onError(code, "no ad"));
    }
}
