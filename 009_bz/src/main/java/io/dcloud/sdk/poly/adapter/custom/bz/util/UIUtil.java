/*
 * Reads the screen size in pixels from the display metrics and converts pixels to dp by dividing
 * by density and rounding half up.
 */
package io.dcloud.sdk.poly.adapter.custom.bz.util;

import android.content.Context;

public class UIUtil {
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int px2dip(Context context, float px) {
        // Adding 0.5 before the cast rounds the value: 641 px at density 2.0 is 320.5, which gives
        // 321.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
