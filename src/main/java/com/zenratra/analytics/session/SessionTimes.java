/*
 * Keeps session timing in SessionCache: install time in seconds, pause time in milliseconds, and
 * accumulated active and used times in seconds. ActivityLifecycleListener saves times on each
 * pause and resets the records on resume when the last pause is older than
 * AnalyticsConfig.sessionTimeout. Getters fall back to 0 when a value is missing or a read fails.
 */
package com.zenratra.analytics.session;

import com.zenratra.analytics.AnalyticsConfig;
import com.zenratra.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SessionTimes {
    public static boolean markFirstInstall() {
        // An age of 0 means no install time is stored (or it equals the current second), and only
        // then is the current epoch second written.
        if (getInstallAge() == 0) {
            try {
                SessionCache.put("YiFans_AppInstallTime", System.currentTimeMillis() / 1000);
                return true;
            } catch (Exception ignore) {}
        }
        return false;
    }

    public static long getInstallAge() {
        long sec = getInstallTime();
        if (sec == 0) return 0;

        return System.currentTimeMillis() / 1000 - sec;
    }

    private static long getInstallTime() {
        long result = 0;
        try {
            // A missing key makes the cast unbox null, which throws; the exception is caught and
            // the result stays 0.
            result = (Long)SessionCache.get("YiFans_AppInstallTime");
        } catch (Exception ignore) {}

        return result;
    }

    public static boolean isPauseExpired() {
        boolean result = false;
        try {
            Object obj = SessionCache.get("YiFans_AppActiveDate");
            if (obj == null) {
                // Without an active date, the records are initialised first, which also queues a
                // pause time of 0.
                initSessionRecords();
            }
            obj = SessionCache.get("YiFans_AppPauseTime");
            if (obj != null) {
                long pausedTime = (Long)obj;
                // For example, a sessionTimeout of 30 gives 30,000 ms, so a pause 45,000 ms ago
                // has expired. A stored 0 counts as a pause at the epoch.
                result = System.currentTimeMillis() - pausedTime > AnalyticsConfig.sessionTimeout * 1000L;
            }
        } catch (Exception ignore) {}

        return result;
    }

    /**
     * Resets the pause and active times and stamps a new active date; used time is left to keep
     * accumulating.
     */
    public static void initSessionRecords() {
        try {
            SessionCache.put("YiFans_AppPauseTime", 0L);
            SessionCache.put("YiFans_AppActiveTime", 0L);
            SessionCache.put("YiFans_AppActiveDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date()));
        } catch (Exception ignore) {}
    }

    public static void savePauseTime() {
        try {
            SessionCache.put("YiFans_AppPauseTime", System.currentTimeMillis());
        } catch (Exception ignore) {}
    }

    public static long getActiveTime() {
        long result;
        try {
            ForeBackgroundManager manager = ForeBackgroundManager.getInstance();
            // For example, a resume 5,000 ms ago with 20 s stored gives 25 s. Each save adds the
            // span since the last resume to the stored total.
            result = (System.currentTimeMillis() - manager.resumedTime) / 1000 + getStoredActiveTime();
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }

    public static long getStoredActiveTime() {
        long result = 0;
        try {
            result = (Long)SessionCache.get("YiFans_AppActiveTime");
        } catch (Exception ignore) {}

        return result;
    }

    public static void saveActiveTime() {
        long active_time = getActiveTime();
        try {
            SessionCache.put("YiFans_AppActiveTime", active_time);
            LogUtils.d("AppInstallHelper_setActiveTime setActiveTime => active_time: " + active_time);
        } catch (Exception ignore) {}
    }

    public static long getUsedTime() {
        long time;
        try {
            ForeBackgroundManager manager = ForeBackgroundManager.getInstance();
            long start = manager.resumedTime;
            long end = System.currentTimeMillis();
            // Adding 300 ms before integer division rounds up spans within 300 ms of the next
            // second: 1,700 ms gives 2 s, while 1,699 ms gives 1 s.
            time = (end - start + 300) / 1000;
            Object obj = SessionCache.get("YiFans_AppUsedTime");
            if (obj != null) {
                time += (Long) obj;
            }
        } catch (Exception e) {
            time = 0;
        }
        return time;
    }

    static boolean saveUsedTime() {
        long usedTime = getUsedTime();
        try {
            SessionCache.put("YiFans_AppUsedTime", usedTime);
            return true;
        } catch (Exception ignore) {
        }
        return false;
    }
}
