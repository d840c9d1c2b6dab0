/*
 * A Runnable that writes one key/value pair into SessionCache's disk cache when run;
 * SessionCache.put hands it to StatisticsExecutor.
 */
package com.zenratra.analytics.session;

import java.io.Serializable;

final class CachePutTask implements Runnable {
    final String key;
    final Serializable value;

    CachePutTask(String key, Serializable value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        SessionCache.cache.put(this.key, this.value);
    }
}
