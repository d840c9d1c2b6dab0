package com.zenratra.analytics.statistics;

import com.zenratra.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs statistics work (session cache writes) one task at a time on a background thread.
 */
public class StatisticsExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            // A daemon thread, so pending statistics never keep the process alive.
            Thread thread = new Thread(r, "zenratra-statistics");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static class Holder {
        private static final StatisticsExecutor INSTANCE = new StatisticsExecutor();
    }

    public static StatisticsExecutor getInstance() {
        return Holder.INSTANCE;
    }

    private StatisticsExecutor() {
    }

    /**
     * A task that throws is logged, so it can't end the thread.
     */
    public void execute(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    LogUtils.e("StatisticsExecutor task Exception: " + e.getMessage());
                }
            }
        });
    }
}
