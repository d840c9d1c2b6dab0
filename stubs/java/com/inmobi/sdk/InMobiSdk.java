/*
 * Init only checks that the account id is not empty and logs the consent object without applying
 * it; getVersion returns a fixed string.
 */
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the InMobi SDK (com.inmobi 9.x): init answers on the main looper, with success
 * when the account id is not empty.
 */
public class InMobiSdk {
    private static final String TAG = "InMobiSdk";
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    private static LogLevel logLevel = LogLevel.NONE;

    public static String getVersion() {
        return "9.1.9";
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void init(Context context, final String accountId, JSONObject consent, final SdkInitializationListener listener) {
        if (logLevel == LogLevel.DEBUG) {
            Log.d(TAG, "init " + accountId + " consent " + consent);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (accountId == null || accountId.isEmpty()) {
                    listener.onInitializationComplete(new Error("InMobi: empty account id"));
                } else {
                    listener.onInitializationComplete(null);
                }
            }
        });
    }

    public enum LogLevel {
        NONE,
        DEBUG
    }
}
