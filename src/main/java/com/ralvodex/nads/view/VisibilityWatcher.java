/*
 * Registers itself for application-wide activity callbacks between start and stop. It acts only on
 * two callbacks for the watched activity: a pause, which it forwards to the listener, and
 * destruction, which unregisters it. The started flag turns repeated start or stop calls into
 * no-ops. SwitchInView uses the same Listener interface.
 */
package com.ralvodex.nads.view;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches one activity and tells its listener when the activity goes out of view (paused: another
 * screen or the home screen covers it). Runs between start and stop.
 */
public class VisibilityWatcher implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onVisibilityChanged();
    }

    private final Activity activity;
    private Listener listener;
    private boolean started = false;

    public VisibilityWatcher(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        // The started flag keeps the watcher from being registered more than once.
        if (activity != null && !started) {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            started = true;
        }
    }

    public void stop() {
        if (activity != null && started) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            started = false;
        }
    }

    @Override
    public void onActivityPaused(Activity paused) {
        // Pauses of other activities in the app are ignored, and the comparison is by identity.
        if (paused == activity && listener != null) {
            listener.onVisibilityChanged();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        // Unregisters once the watched activity is destroyed, so the application no longer holds
        // this watcher or that activity.
        if (a == activity) {
            stop();
        }
    }
}
