package com.beizi.fusion;

import android.content.Context;
import android.view.View;

import stubs.StandIn;

/**
 * Stand-in for the BZ ad SDK (com.beizi.fusion), which can't be had here:
 * a native ad of a type, loaded at a size in dip. Its view plays shown, then closed (by the
 * user); a click on it reports a click. It keeps the size and type it was asked for.
 */
public class NativeAd {
    private final Context context;
    private final NativeAdListener listener;
    public final int adType;
    public int width;
    public int height;
    public boolean destroyed;

    public NativeAd(Context context, String spaceId, NativeAdListener listener, long timeout, int adType) {
        this.context = context;
        this.listener = listener;
        this.adType = adType;
    }

    public void loadAd(int width, int height) {
        this.width = width;
        this.height = height;
        StandIn.load(() -> {
            View[] view = new View[1];
            view[0] = StandIn.view(context, "BZ native ad", listener::onAdClick, listener::onAdShown,
                    () -> listener.onAdClosed(view[0]));
            listener.onAdLoaded(view[0]);
        }, listener::onAdFailed);
    }

    public int getECPM() {
        return StandIn.price;
    }

    public void destroy() {
        destroyed = true;
    }
}
