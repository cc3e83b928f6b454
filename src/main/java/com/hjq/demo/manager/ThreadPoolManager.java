/*
 * Shared background executor: at most two tasks run at once, and any further ones wait in an
 * unbounded queue in submission order.
 */
package com.hjq.demo.manager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */
public final class ThreadPoolManager {

    private static final ThreadPoolManager sInstance = new ThreadPoolManager();

    private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(2, 2,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private ThreadPoolManager() {
        // Lets even the two core threads end after 30 seconds idle, so the pool holds no threads
        // when there is no work.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }

    /** 移除还在排队的任务 */
    public void remove(Runnable runnable) {
        // Only a task still waiting in the queue can be removed, and it must be the same Runnable
        // instance that was submitted. A running task is not stopped.
        mExecutor.remove(runnable);
    }
}
