package com.zenratra.core.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Runtime state of the SDK: the activity in front, the main-thread handler, the online
 * parameters and the child mode.
 */
public class BaseAgent {
    /**
     * 当前的Activity，每次 onResume 时更新
     */
    public static Activity currentActivity;
    /**
     * 主线程 Handler
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Online parameters, filled by AppStarter from the app config data file.
     */
    static final HashMap<String, String> onlineParams = new HashMap<>();

    /**
     * 获取在线参数
     *
     * @return the value, or "" when the key is absent
     */
    public static String resolveKey(String key) {
        String value = onlineParams.get(key);
        return value == null ? "" : value;
    }

    /**
     * Sets the age answered in the age dialog. It is kept across starts; an age of 13 or less
     * also marks the app child-directed ("isChildDirected").
     */
    public static void setChildrenMode(int age) {
        AppConfig.userAge = age;
        AppStarter.cacheUtils.putString("children_age", String.valueOf(age));
        AppStarter.cacheUtils.putBoolean("isChildDirected", age <= 13);
    }
}
