package com.zenratra.analytics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.taltanor.activity.GameActivity;
import com.zenratra.analytics.auth.CompletionCallback;
import com.zenratra.analytics.auth.DataCallback;
import com.zenratra.analytics.auth.FirebaseSdkAgent;
import com.zenratra.analytics.auth.RemoteConfigManager;
import com.zenratra.analytics.auth.StatusListener;
import com.zenratra.analytics.statistics.StatisticsExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * What the analytics tests share: the manifest meta-data a run reads, the game's start, and a
 * reply recorder for the SDK's callbacks.
 */
public final class AnalyticsTestSupport {

    /**
     * Sets an application meta-data value (String or Boolean), as the manifest would.
     */
    public static void setMetaData(String key, Object value) {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        if (value instanceof Boolean) {
            info.metaData.putBoolean(key, (Boolean) value);
        } else {
            info.metaData.putString(key, (String) value);
        }
    }

    /**
     * Turns every Firebase module off again (initialize() only ever turns them on), so each test
     * starts from its own FIREBASE_FUNCTION.
     */
    public static void resetFirebaseModules() throws Exception {
        for (String name : new String[]{"authEnabled", "googleEnabled", "facebookEnabled", "realtimeDbEnabled", "remoteConfigEnabled"}) {
            Field field = FirebaseSdkAgent.class.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
    }

    /**
     * Starts the game as the launcher does: created, started, resumed.
     */
    public static ActivityController<GameActivity> startGame() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the statistics thread has run every task queued so far (it runs them in order).
     */
    public static void drainStatistics() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        StatisticsExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        latch.await(5, TimeUnit.SECONDS);
    }

    /**
     * Records what the SDK answers, one line a reply; the data of the last success in data.
     */
    public static class Replies implements StatusListener, CompletionCallback, DataCallback, RemoteConfigManager.RemoteConfigCallback {
        public final List<String> lines = new ArrayList<>();
        public Object data;

        @Override
        public void onReady() {
            lines.add("ready");
        }

        @Override
        public void onMessage(String msg) {
            lines.add("message " + msg);
        }

        @Override
        public void onFailure() {
            lines.add("failure");
        }

        @Override
        public void onComplete() {
            lines.add("complete");
        }

        @Override
        public void onSuccess(Object model) {
            data = model;
            lines.add("success");
        }

        @Override
        public void onError(int errorId, String message) {
            lines.add("error " + errorId);
        }

        @Override
        public void onSuccess(Map<String, Object> configs) {
            data = configs;
            lines.add("success");
        }

        @Override
        public void onFail(String message) {
            lines.add("fail " + message);
        }
    }
}
