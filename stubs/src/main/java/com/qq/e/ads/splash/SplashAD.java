package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import stubs.StandIn;

/**
 * Stand-in for the GDT ad SDK (com.qq.e), which can't be had here:
 * a splash ad. fetchAdOnly loads it; showAd puts a fetched ad's plain view into the container
 * and plays present with exposure, the ticks and dismiss; a click on the view reports a click.
 */
public class SplashAD {
    private final Activity activity;
    private final SplashADListener listener;
    private boolean fetched;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandIn.load(() -> {
            fetched = true;
            listener.onADLoaded(System.currentTimeMillis() + 1800000);
        },
                code -> listener.onNoAD(new AdError(code, "no ad")));
    }

    public void showAd(ViewGroup container) {
        if (!fetched) {
            return;
        }
        container.addView(StandIn.view(activity, "GDT splash ad", listener::onADClicked, () -> {
            listener.onADPresent();
            listener.onADExposure();
        }, () -> listener.onADTick(1000), () -> listener.onADTick(0), listener::onADDismissed));
    }
}
