package com.octopus.ad.internal.utilities;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ZY ad SDK (com.octopus.ad), which can't be had here:
 * view helpers.
 */
public class ViewUtil {
    public static void removeChildFromParent(View child) {
        if (child != null && child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
    }
}
