package io.dcloud.api.custom.type.feed;

import android.view.View;

import io.dcloud.api.custom.base.UniAdCustomBase;

/**
 * Stand-in for the host runtime: one feed ad; the host renders it, then shows its view.
 */
public abstract class UniAdCustomNativeAd extends UniAdCustomBase {
    public abstract void render();

    public abstract View getNativeAd();

    public void onRenderSuccess() {
        report("onRenderSuccess");
    }

    public void onRenderFail(int code, String msg) {
        report("onRenderFail", code, msg);
    }

    public void onAdClosed(String reason) {
        report("onAdClosed", reason);
    }
}
