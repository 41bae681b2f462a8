package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * a loaded draw ad: a feed ad whose video also plays start, pause, resume and complete.
 */
public class TTDrawFeedAd extends TTFeedAd {
    private VideoAdListener videoListener;

    TTDrawFeedAd(Context context) {
        super(context);
    }

    @Override
    protected Runnable[] played() {
        Runnable[] feed = super.played();
        return new Runnable[]{feed[0], () -> videoListener.onVideoAdStartPlay(this), () -> videoListener.onVideoAdPaused(this),
                () -> videoListener.onVideoAdContinuePlay(this), () -> videoListener.onVideoAdComplete(this), feed[1]};
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }
}
