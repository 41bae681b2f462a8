package io.dcloud.sdk.poly.adapter.hw;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * Builds the view of a native feed ad from its content, with a close control that dislikes the ad
 * (its loader asks for custom dislike, so the SDK draws none).
 */
public class NativeViewFactory {
    public static View createNativeView(NativeAd nativeAd, Activity activity, DislikeAdListener dislikeListener) {
        NativeView nativeView = new NativeView(activity);
        TextView title = new TextView(activity);
        title.setText(nativeAd.getTitle());
        nativeView.addView(title);
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setOnClickListener(v -> nativeAd.dislikeAd(null));
        nativeView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        nativeAd.setDislikeAdListener(dislikeListener);
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}
