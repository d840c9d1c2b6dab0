/*
 * Runs tasks after a delay on one lazily created, shared three-thread scheduler. delay is the
 * entry point and returns the future, which can be used for cancelling.
 */
package com.taltanor.sdk.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class TaltanorTimer {

    private ScheduledExecutorService mScheduled;

    private TaltanorTimer() {
        mScheduled = Executors.newScheduledThreadPool(3);
    }

    private static TaltanorTimer instance;

    /**
     * The instance, and with it the thread pool, is created on the first call.
     */
    public static TaltanorTimer getInstance() {
        if (instance == null) {
            instance = new TaltanorTimer();
        }
        return instance;
    }

    public static ScheduledFuture delay(Runnable runnable, long delay) {
        return getInstance().timer(runnable, delay);
    }

    /**
     * delay is in milliseconds. If scheduling throws, the stack trace is printed and null is
     * returned, so callers must check the result before using it.
     */
    private ScheduledFuture timer(Runnable runnable, long delay) {
        ScheduledFuture future = null;
        try {
            future = mScheduled.schedule(runnable, delay, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return future;
    }
}
