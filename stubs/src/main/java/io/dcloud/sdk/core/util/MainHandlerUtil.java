package io.dcloud.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host runtime: a handler on the main looper.
 */
public class MainHandlerUtil {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
