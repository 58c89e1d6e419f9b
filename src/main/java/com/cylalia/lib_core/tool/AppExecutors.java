package com.cylalia.lib_core.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @describe 后台线程
 */
public abstract class AppExecutors {
    /**
     * One worker thread for background queries, run in the order they are given.
     */
    public static final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
}
