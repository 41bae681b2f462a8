/*
 * The price is the shared StandIn.price, not a bid of this ad's own.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stubs.StandIn;

/**
 * Stand-in for the CSJ ad SDK (com.bytedance.sdk.openadsdk), which can't be had here:
 * a loaded feed ad. Rendering gives its view, which plays show, then a dislike, once shown.
 */
public class TTFeedAd {
    protected final View view;
    private ExpressRenderListener renderListener;
    private DislikeCallback dislikeCallback;

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);

        void onRenderFail(View view, String msg, int code);

        void onAdShow();

        void onAdClick();
    }

    public interface DislikeCallback {
        void onSelected(int position, String value);
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }

    TTFeedAd(Context context) {
        view = StandIn.view(context, "CSJ feed ad", () -> renderListener.onAdClick(), played());
    }

    protected Runnable[] played() {
        return new Runnable[]{() -> renderListener.onAdShow(), () -> dislikeCallback.onSelected(0, "not interested")};
    }

    public int getEcpm() {
        return StandIn.price;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void setDislikeCallback(DislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        // Reports a fixed size of -1 by -2 and isExpress true, where the SDK reports the rendered
        // ad's size.
        StandIn.load(() -> renderListener.onRenderSuccess(view, -1, -2, true),
                code -> renderListener.onRenderFail(view, "render failed", code));
    }

    public void destroy() {
    }
}
