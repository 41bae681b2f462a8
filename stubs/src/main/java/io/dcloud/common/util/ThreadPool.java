package io.dcloud.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the host runtime: runs tasks off the main thread, one after another.
 */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ThreadPool self() {
        return instance;
    }

    public void addThreadTask(Runnable task) {
        executor.execute(task);
    }
}
