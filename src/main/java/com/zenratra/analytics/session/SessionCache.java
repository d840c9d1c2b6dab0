/*
 * A static wrapper around one SDiskCache for session code: init opens it once, reads go straight
 * to it, and writes go to StatisticsExecutor as a CachePutTask.
 */
package com.zenratra.analytics.session;

import android.content.Context;

import com.zenratra.analytics.statistics.StatisticsExecutor;
import com.zenratra.utils.SDiskCache;

import java.io.Serializable;

public class SessionCache {
    static SDiskCache cache;

    public static synchronized void init(Context context) {
        if (cache == null) {
            cache = SDiskCache.get(context.getApplicationContext());
        }
    }

    public static void put(String key, Serializable value) {
        StatisticsExecutor.getInstance().execute(new CachePutTask(key, value));
    }

    public static Object get(String key) {
        // Reads made before init return null.
        if (cache == null) return null;
        return cache.getAsObject(key);
    }
}
