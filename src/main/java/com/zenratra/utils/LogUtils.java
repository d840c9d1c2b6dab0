package com.zenratra.utils;

import android.util.Log;

/**
 * SDK logging under the "ZenratraSDK" tag. d() prints only after setDebug(true); e() always prints.
 * Null messages are printed as "null", never thrown.
 */
public class LogUtils {

    public static final String TAG = "ZenratraSDK";
    private static boolean debuggable;

    /**
     * 打开或关闭调试日志（SDKAgent.setDebug）
     * @param debug true to print d() messages
     */
    public static void setDebug(boolean debug) {
        debuggable = debug;
    }

    /** @return whether debug logging is on */
    public static boolean isDebuggable() {
        return debuggable;
    }

    /**
     * 调试日志，仅在调试模式下输出
     * @param message the text, may be null
     */
    public static void d(String message) {
        if (debuggable) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    /**
     * 错误日志
     * @param message the text, may be null
     */
    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
