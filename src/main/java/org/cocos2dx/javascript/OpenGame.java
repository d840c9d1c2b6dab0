/*
 * Static entry points that route ad, lifecycle and exit calls to SDKAgent and analytics events to
 * Adjust. They also cover vibration, manifest meta-data and version lookup, and string storage in
 * a private SharedPreferences file. onCreate stores the Activity in mActive, and many helpers read
 * it, so onCreate must run first. saveVersion and isSameVersion share the "UserAppVersion" key in
 * that preferences file.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.taltanor.sdk.TaltanorGT;
import com.taltanor.sdk.ad.able.AdListenerJSAdapter;
import com.taltanor.sdk.utils.DLog;
import com.ralvodex.sdk.SDKAgent;

public class OpenGame {
    /**
     * Private preferences file used by setStringForKey, getStringForKey and both version helpers.
     */
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";

    private static final String TAG = "OpenGame";

    /**
     * Set only by onCreate. Helpers that dereference it directly (vibration, preferences, version
     * lookup) throw NullPointerException if called before onCreate.
     */
    public static Activity mActive;

    public static Handler mHandler = new Handler();


    // 设置 TaltanorGT 的广告回调
    private static void addAdListener() {
        // Installs the JS-side adapter as TaltanorGT's global ad listener; needs no Activity.
        TaltanorGT.adListener = new AdListenerJSAdapter();
    }


    public static void adjust(String key) {
        // The key is passed as the Adjust event token, and each event is also echoed to standard
        // output.
        AdjustEvent adjustEvent = new AdjustEvent(key);
        System.out.println("OpenGame -> adjust: " + key);
        Adjust.trackEvent(adjustEvent);
    }

    public static void hasNative(final String page) {
        SDKAgent.hasNative(page);
    }

    private static void createVideo() {
    }

    public static void hideNative() {
        SDKAgent.hideNative(mActive);
    }

    public static void createBanner() {

    }

    public static void createInterstitial() {

    }

    public static void loadInterstitial() {

    }

    public static void loadVideo() {

    }

    public static void hideInterstitial() {
        SDKAgent.hideInterstitial(mActive);
    }

    public static void vibrateShort() {
        Vibrator vibrator = (Vibrator) mActive.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrator.vibrate takes milliseconds, so this is 100 ms against 400 ms in vibrateLong.
        vibrator.vibrate(100L);
    }

    public static void vibrateLong() {
        Vibrator vibrator = (Vibrator) mActive.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(400L);
    }

    public static void exitApp() {
        SDKAgent.showExit(mActive, new ExitDialogListener());
    }

    public static void playVideo() {

    }

    public static void destroyBanner() {

    }

    /**
     * Returns null when context is null, key is null or empty, the package has no meta-data
     * bundle, the key is absent, or the package lookup fails.
     */
    public static String getAppMetaData(Context context, String key) {
        String result = null;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            result = applicationInfo.metaData.getString(key);
                        }
                    }

                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns this package's versionName, or null if the package lookup fails.
     */
    public static String getAppVersion() {
        PackageManager packageManager = mActive.getPackageManager();
        String ver = null;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mActive.getPackageName(), 0);
            ver = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ver;
    }

    /**
     * The ad and GDPR listeners are registered before SDKAgent.onCreate is called with the same
     * activity.
     */
    public static void onCreate(Activity activity) {
        mActive = activity;
        DLog.setDebug(false);
        SDKAgent.setDebug(false);
        //set Ad call back
        SDKAgent.setAdListener(new AdEventListener());
        SDKAgent.setGDPRListener(new GdprConsentListener());
        SDKAgent.onCreate(activity, new SdkInitCallback(activity));
    }

    /**
     * The context is not used; only the TaltanorGT ad listener is installed.
     */
    public static void onCreateByApplication(Context context) {
        addAdListener();
    }


    public static void onPause() {
        SDKAgent.onPause(mActive);
    }

    public static void onResume() {
        SDKAgent.onResume(mActive);
    }

    public static void onDestroy() {
        SDKAgent.onDestroy(mActive);
    }

    public static void hasSplash(final String page) {
        SDKAgent.hasSplash(page);
    }

    public static void showSplash(final String page) {
        SDKAgent.showSplash(page);
    }

    public static boolean hasVideo(final String page) {
        return SDKAgent.hasVideo(page);
    }

    public static void playVideo(final String page) {
        SDKAgent.showVideo(page);
    }

    public static void showBanner() {
        SDKAgent.showBanner(mActive);
    }

    public static void hideBanner() {
        SDKAgent.hideBanner(mActive);
    }

    public static boolean hasInterstitial(final String page) {
        return SDKAgent.hasInterstitial(page);
    }

    public static void showInterstitial(final String page, final int unused) {
        System.out.println("OpenGame showInterstitial:  " + page);
        SDKAgent.showInterstitial(page, unused);
    }

    public static void showNative(final int x, final int y, final int width, final int height, final String page) {
        SDKAgent.showNative(mActive, x, y, width, height, page);
    }

    public static void setStringForKey(String key, String value) {
        SharedPreferences.Editor edit = mActive.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // commit writes synchronously and blocks until the file is stored; its success flag is
        // ignored.
        edit.commit();
    }

    public static String getStringForKey(String key, String defaultValue) {
        SharedPreferences sharedPreferences = mActive.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        try {
            // getString throws ClassCastException when the value stored under key is not a String,
            // for example an int 3.
            return sharedPreferences.getString(key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            // 存储的值不是字符串时，转成字符串返回
            return sharedPreferences.getAll().get(key).toString();
        }
    }

    /**
     * 判断存储的版本是否与当前版本相同
     */
    public static boolean isSameVersion() {
        // If nothing was saved, perVersion is "", so the result is false unless versionName is
        // also empty.
        String perVersion = getStringForKey("UserAppVersion", "");
        String curVersion = getAppVersion();
        Log.d(TAG, "isSameVersion:perVersion: " + perVersion + "  curVersion: " + curVersion);
        // perVersion is never null here, so a null curVersion from getAppVersion simply gives
        // false.
        if (perVersion.equals(curVersion)) {
            Log.d(TAG, "isSameVersion: true");
            return true;
        } else {
            Log.d(TAG, "isSameVersion: false");
            return false;
        }
    }

    /**
     * 存储版本信息
     */
    public static void saveVersion() {
        String curVersion = getAppVersion();
        Log.d(TAG, "saveVersion: " + curVersion);
        // Writes under the same key isSameVersion reads, so a later isSameVersion call on the same
        // build returns true.
        setStringForKey("UserAppVersion", curVersion);
    }

    /**
     * 设置用户的等级信息
     */
    public static void setLevel(int level) {
        SDKAgent.setLevel(level);
    }

    /**
     * 从云端拉取配置信息
     */
    public static String getOnlineParam(final String key) {
        return SDKAgent.getOnlineParam(key);
    }
}
