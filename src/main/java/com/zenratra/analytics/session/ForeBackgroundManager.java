/*
 * A process-wide singleton holding the foreground/background state that ActivityLifecycleListener
 * writes, and notifying listeners when the app switches between the two. init must run to hook
 * into the application's lifecycle callbacks. Each dispatch method calls every listener in list
 * order on the calling thread.
 */
package com.zenratra.analytics.session;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;

public class ForeBackgroundManager {
    int activityCount = 0;
    /**
     * The state is 0 when no activity is started, 1 for exactly one, and 2 for more than one.
     */
    int activityState = 0;
    boolean firstStart = true;
    /**
     * This starts at singleton creation, so timing read before the first resume counts from then.
     */
    long resumedTime = System.currentTimeMillis();
    private final ArrayList<BackgroundListener> backgroundListeners;
    private final ArrayList<ForegroundListener> foregroundListeners;

    private ForeBackgroundManager() {
        this.backgroundListeners = new ArrayList<>();
        this.foregroundListeners = new ArrayList<>();
    }

    public static ForeBackgroundManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init() {
        LogUtils.d("ForeBackgroundManager_firstInit.");
        // Each call registers another listener, so a second call would make every start count
        // twice.
        AppStarter.app.registerActivityLifecycleCallbacks(new ActivityLifecycleListener(this));
    }

    final void dispatchToBackground() {
        LogUtils.d("ForeBackgroundManager_dispatchToBackgroundEvent.");
        for (BackgroundListener listener : backgroundListeners) {
            listener.onBackground();
        }
    }

    final void dispatchToForeground() {
        LogUtils.d("ForeBackgroundManager_dispatchToForegroundEvent.");
        for (ForegroundListener listener : foregroundListeners) {
            listener.onForeground();
        }
    }

    public interface ForegroundListener {
        void onForeground();
    }

    public interface BackgroundListener {
        void onBackground();
    }

    static class InstanceHolder {
        static ForeBackgroundManager INSTANCE = new ForeBackgroundManager();
    }
}
