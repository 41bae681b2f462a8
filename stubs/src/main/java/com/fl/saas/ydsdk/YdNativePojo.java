package com.fl.saas.ydsdk;

import android.content.Context;
import android.view.View;

import com.fl.saas.base.interfaces.NativeEventListener;

import stubs.StandIn;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * one loaded native ad. Its view reports exposure once shown, then a close; a click on it
 * reports a click.
 */
public class YdNativePojo extends YdAd {
    private final View view;
    private NativeEventListener listener;

    YdNativePojo(Context context) {
        super(context);
        ready = true;
        view = StandIn.view(context, "FL native ad", () -> listener.onAdClick("click"), () -> listener.onAdExposure(),
                () -> listener.onAdClose());
    }

    public void setNativeEventListener(NativeEventListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }
}
