/*
 * Wraps one loaded native feed ad and its response so the host framework can render, show and
 * destroy it. render sets an event listener on the response and reports success straight away.
 * From then on, SDK clicks, exposure, render failures and closes are forwarded to the host.
 * getNativeAd returns the response's view, while bid notices and destroy act on the SDK ad object.
 */
package app.ads.adapter;

import android.util.Log;
import android.view.View;

import com.octopus.ad.NativeAd;
import com.octopus.ad.NativeAdResponse;
import com.octopus.ad.internal.nativead.NativeAdEventListener;
import com.octopus.ad.internal.utilities.ViewUtil;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

/**
 * 自渲染广告-原生广告
 */
public class NativeFeedAd extends UniAdCustomNativeAd {

    public final String tag = NativeAdLoader.class.getSimpleName();

    /**
     * Null after destroy; getNativeAd and the bid callbacks check it before doing anything.
     */
    public NativeAd nativeAd;
    /**
     * Final and fixed at construction; a null value is handled only in render, which then reports
     * failure.
     */
    public final NativeAdResponse response;

    public NativeFeedAd(NativeAd nativeAd, NativeAdResponse response) {
        this.nativeAd = nativeAd;
        this.response = response;
    }

    @Override
    public void render() {
        if (response != null) {
            // Attached before onRenderSuccess so the host's callbacks are wired up by the time
            // success is reported.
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
                    // The view is taken off its parent before onAdClosed, and the close reason is
                    // an empty string.
                    ViewUtil.removeChildFromParent(response.getNativeView());
                    onAdClosed("");
                }
            });
            onRenderSuccess();
        } else {
            // A missing response ends in render failure with code 80101, and no event listener is
            // set.
            onRenderFail(80101, "广告数据为空");
        }
    }

    @Override
    public View getNativeAd() {
        // Only the ad object is checked, so once destroy has run this returns null even though the
        // response is still held.
        if (nativeAd == null) {
            return null;
        }
        return response.getNativeView();
    }

    @Override
    public void onBidSuccess(int selectPrice, int secondPrice) {
        // 回调外部竞胜价格
        if (nativeAd != null) {
            // Sends secondPrice as the win price; selectPrice is unused.
            nativeAd.sendWinNotice(secondPrice);
        }
    }

    @Override
    public void onBidFail(int reason, int selectPrice) {
        // 回调外部竞败价格
        if (nativeAd != null) {
            // The reason comes from the host, and the two string arguments are fixed.
            nativeAd.sendLossNotice(reason, "1002", "OTHER");
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Clearing the field makes later bid calls and getNativeAd skip the destroyed ad.
            nativeAd = null;
        }
    }
}
