package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubs.StandIn;

/**
 * Stand-in for the KS ad SDK (com.kwad.sdk.api), which can't be had here:
 * loads ads and answers on the main looper.
 */
public class KsLoadManager {
    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    /**
     * This stub always makes exactly adNum ads, while the KS SDK may hand back fewer than the
     * scene asks for.
     */
    private static <T> List<T> ads(KsScene scene, Supplier<T> ad) {
        List<T> ads = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            ads.add(ad.get());
        }
        return ads;
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        StandIn.load(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        }, code -> listener.onError(code, "no ad"));
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        StandIn.load(() -> listener.onDrawAdLoad(ads(scene, KsDrawAd::new)), code -> listener.onError(code, "no ad"));
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        StandIn.load(() -> listener.onFeedAdLoad(ads(scene, KsFeedAd::new)), code -> listener.onError(code, "no ad"));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        StandIn.load(() -> listener.onRewardVideoAdLoad(ads(scene, () -> new KsRewardVideoAd(scene))), code -> listener.onError(code, "no ad"));
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        StandIn.load(() -> listener.onFullScreenVideoAdLoad(ads(scene, KsFullScreenVideoAd::new)), code -> listener.onError(code, "no ad"));
    }

    /**
     * A content page is made at once, with no answer to wait for.
     */
    public KsContentPage loadContentPage(KsScene scene) {
        return StandIn.failCode != 0 ? null : new KsContentPage();
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        StandIn.load(() -> listener.onInterstitialAdLoad(ads(scene, KsInterstitialAd::new)), code -> listener.onError(code, "no ad"));
    }
}
