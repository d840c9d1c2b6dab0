/*
 * Turns activity lifecycle callbacks into app foreground/background events and session timing.
 * Starts and stops move a counter on the shared ForeBackgroundManager, which notifies listeners
 * when the count reaches 1 (except on the first start) or drops to 0. Pauses persist timing
 * through SessionTimes, and resumes restart the clock and reset session records after a long
 * pause.
 */
package com.zenratra.analytics.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenratra.utils.LogUtils;

class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    final ForeBackgroundManager manager;

    ActivityLifecycleListener(ForeBackgroundManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        SessionCache.init(activity.getApplicationContext());
        SessionTimes.markFirstInstall();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++manager.activityCount;
        // The first visible activity sets state 1. The process's very first start skips dispatch,
        // so only returns from the background notify listeners.
        if (manager.activityCount == 1) {
            manager.activityState = 1;
            if (!manager.firstStart) {
                manager.dispatchToForeground();
            }
            manager.firstStart = false;
        } else {
            manager.activityState = 2;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        --manager.activityCount;
        if (manager.activityCount == 0) {
            manager.activityState = 0;
            manager.dispatchToBackground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Used and active time are both measured from resumedTime, so they must be saved here
        // before onActivityResumed moves it.
        SessionTimes.saveUsedTime();
        SessionTimes.saveActiveTime();
        SessionTimes.savePauseTime();
        LogUtils.d("ForeBackgroundManager_onActivityPaused pausedTime: " + System.currentTimeMillis());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // This is set before the expiry check so that elapsed time is measured from this resume.
        manager.resumedTime = System.currentTimeMillis();
        LogUtils.d("ForeBackgroundManager_onActivityResumed toForegroundTime: " + System.currentTimeMillis());
        if (SessionTimes.isPauseExpired()) {
            SessionTimes.initSessionRecords();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
