package com.chartboost.heliumsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for Chartboost's Helium SDK (com.chartboost.heliumsdk 2.x): keeps the privacy settings
 * and answers start with success on the main looper.
 */
public class HeliumSdk {
    private static final String TAG = "HeliumSdk";
    private static boolean subjectToCoppa;
    private static boolean subjectToGDPR;
    private static boolean debugMode;

    public static String getVersion() {
        return "2.2.1";
    }

    public static void setSubjectToCoppa(boolean coppa) {
        subjectToCoppa = coppa;
    }

    public static void setSubjectToGDPR(boolean gdpr) {
        subjectToGDPR = gdpr;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Starts the SDK; the listener hears didInitialize(null) on the main looper.
     */
    public static void start(Context context, String appId, String appSignature, final HeliumSdkListener listener) {
        Log.d(TAG, "start " + appId + " coppa=" + subjectToCoppa + " gdpr=" + subjectToGDPR + " debug=" + debugMode);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.didInitialize(null);
                }
            }
        });
    }

    /**
     * The start result: error is null on success.
     */
    public interface HeliumSdkListener {
        void didInitialize(Error error);
    }
}
