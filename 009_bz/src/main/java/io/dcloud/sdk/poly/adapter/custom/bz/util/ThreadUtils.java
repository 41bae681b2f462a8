package io.dcloud.sdk.poly.adapter.custom.bz.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    /**
     * Runs the task on the UI thread: at once when called there, else posted to it.
     */
    public static void runOnUIThreadByThreadPool(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
