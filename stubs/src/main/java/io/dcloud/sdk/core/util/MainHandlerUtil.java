package io.dcloud.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the host runtime: the one handler on the main looper.
 */
public class MainHandlerUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }
}
