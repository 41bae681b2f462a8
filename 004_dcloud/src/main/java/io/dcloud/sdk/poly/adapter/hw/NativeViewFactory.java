package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * Builds the view of a native feed ad from its content.
 */
public class NativeViewFactory {
    public static View createNativeView(NativeAd nativeAd, Activity activity, DislikeAdListener dislikeListener) {
        NativeView nativeView = new NativeView(activity);
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        nativeView.addView(title);
        nativeAd.setDislikeAdListener(dislikeListener);
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}
