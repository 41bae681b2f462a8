/*
 * Wraps one loaded draw ad and its response so the host framework can render, show and destroy it.
 * render puts an event listener on the response and reports success at once. After that, clicks,
 * exposure, render failures and closes from the SDK reach the host through that listener.
 * getNativeAd returns the response's view, and bid notices and destroy go to the SDK ad object.
 */
package app.ads.adapter;

import android.util.Log;
import android.view.View;

import com.octopus.ad.DrawAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.internal.utilities.ViewUtil;

import io.dcloud.api.custom.type.draw.UniAdCustomDrawAd;

/**
 * 自渲染广告-原生广告
 */
public class NativeDrawAd extends UniAdCustomDrawAd {

    public final String tag = NativeAdLoader.class.getSimpleName();

    /**
     * Cleared by destroy, after which getNativeAd returns null and bid notices are skipped.
     */
    public DrawAd drawAd;
    /**
     * Final and set only in the constructor; render checks it for null, so a missing response
     * leads to a render failure.
     */
    public final NativeAdResponse response;

    public NativeDrawAd(DrawAd drawAd, NativeAdResponse response) {
        this.drawAd = drawAd;
        this.response = response;
    }

    @Override
    public void render() {
        if (response != null) {
            // The listener is installed before onRenderSuccess is reported, and it maps the SDK's
            // events to the host's callbacks one to one.
            response.setNativeAdEventListener(new NativeAdEventListener() {
                @Override
                public void onAdClick() {
                    Log.i(tag, "onAdClick");
                    onAdClicked();
                }

                @Override
                public void onADExposed() {
                    Log.i(tag, "onADExposed");
                    onAdShow();
                }

                @Override
                public void onAdRenderFailed(int error) {
                    Log.i(tag, "onAdRenderFailed");
                    onRenderFail(error, error + "");
                }

                @Override
                public void onAdClose() {
                    Log.i(tag, "onAdClose");
                    // The ad view is removed from its parent before the host hears of the close,
                    // and an empty string is given as the close reason.
                    ViewUtil.removeChildFromParent(response.getNativeView());
                    onAdClosed("");
                }
            });
            onRenderSuccess();
        } else {
            // With no response the render fails with code 80101 and no listener is set.
            onRenderFail(80101, "广告数据为空");
        }
    }

    @Override
    public View getNativeAd() {
        // Only drawAd is checked, so after destroy this returns null even though the response is
        // still held.
        if (drawAd == null) {
            return null;
        }
        return response.getNativeView();
    }

    @Override
    public void onBidSuccess(int selectPrice, int secondPrice) {
        // 回调外部竞胜价格
        if (drawAd != null) {
            // Reports secondPrice to the SDK as the win price; selectPrice is ignored.
            drawAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void onBidFail(int reason, int selectPrice) {
        // 回调外部竞败价格
        if (drawAd != null) {
            // Passes the host's reason along with two fixed string values.
            drawAd.sendLossNotice(reason, "1002", "OTHER");
        }
    }

    @Override
    public void destroy() {
        if (drawAd != null) {
            drawAd.destroy();
            // Nulling the field turns later bid calls and getNativeAd into no-ops.
            drawAd = null;
        }
    }
}
