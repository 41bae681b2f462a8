/*
 * Translates CSJ draw-feed video events into start, pause, resume and end calls on the feed
 * callback, but only when that callback is an AOLLoader.DrawAOLInteractionListener. Both listener
 * interfaces are implemented, and their overloads with and without a TTFeedAd argument forward the
 * same way. Whichever SDK path fires therefore produces the same notifications. The video listener
 * is attached during render success, before the superclass handles the render. Errors, progress,
 * retry clicks and the ad-argument load event are ignored.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.sdk.core.entry.DCloudAOLSlot;
import io.dcloud.sdk.core.interfaces.AOLLoader;

class CSJDrawAOLEntry extends CSJFeedAOLEntry implements TTNativeExpressAd.ExpressVideoAdListener, TTFeedAd.VideoAdListener {

    public CSJDrawAOLEntry(DCloudAOLSlot slot, Activity context) {
        super(slot, context);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        if (feedAd instanceof TTDrawFeedAd) {
            ((TTDrawFeedAd) feedAd).setVideoAdListener(this);
        }
        super.onRenderSuccess(view, width, height, isExpress);
    }

    @Override
    public void onVideoLoad() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onStart();
        }
    }

    @Override
    public void onVideoLoad(TTFeedAd ad) {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onVideoAdStartPlay(TTFeedAd ad) {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onStart();
        }
    }

    @Override
    public void onVideoAdPaused(TTFeedAd ad) {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onPause();
        }
    }

    @Override
    public void onVideoAdContinuePlay(TTFeedAd ad) {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onResume();
        }
    }

    @Override
    public void onVideoAdStartPlay() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onStart();
        }
    }

    @Override
    public void onVideoAdPaused() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onPause();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onResume();
        }
    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public void onVideoAdComplete(TTFeedAd ad) {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onEnd();
        }
    }

    @Override
    public void onVideoAdComplete() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onEnd();
        }
    }

    @Override
    public void onClickRetry() {

    }
}
