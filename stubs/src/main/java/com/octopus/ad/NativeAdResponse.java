package com.octopus.ad;

import android.content.Context;
import android.view.View;

import com.octopus.ad.internal.nativead.NativeAdEventListener;

import stubs.StandIn;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * a loaded self-rendered ad. Its view reports exposure once it is shown, then a close; a click
 * on it reports a click.
 */
public class NativeAdResponse {
    private final View view;
    private NativeAdEventListener listener;

    NativeAdResponse(Context context) {
        view = StandIn.view(context, "ZY feed ad", () -> listener.onAdClick(),
                () -> listener.onADExposed(), () -> listener.onAdClose());
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    public View getNativeView() {
        return view;
    }
}
