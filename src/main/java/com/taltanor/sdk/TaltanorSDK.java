/*
 * Gives other code static access to the app's package name, version info and toasts. All of them
 * go through the Activity that onCreate stores, so onCreate must run before any of them.
 */
package com.taltanor.sdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.taltanor.sdk.utils.DLog;

public class TaltanorSDK {

    private static final String TAG = "TaltanorSDK";

    public static String getAppVersionCode() {
        int versionCode = 0;
        try {
            versionCode = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        // Any failure, including a missing activity, is logged and leaves the code at 0, so
        // callers get "0" instead of an exception.
        return versionCode + "";
    }

    public static String getAppVersionName() {
        if(mActivity == null){
            Log.e(TAG, "getAppVersionName: Activity is null");
            // Returns the four-letter text null, not a null reference; a lookup failure below
            // returns a real null.
            return "null";
        }
        String versionName = null;
        try {
            versionName = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }

    public static String getPackageName(){
        return mActivity.getPackageName();
    }

    private static Activity mActivity;


    public static void onCreate(Activity activity){
        mActivity = activity;
    }

    public static boolean isDebug(){
        DLog.d(TAG, "isDebug: false");
        return false;
    }

    public static void showToast(final String message) {
        // The toast is posted to the UI thread, so this method can be called from any thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
