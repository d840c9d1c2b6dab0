package com.zenratra.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 设备信息
 */
public class DeviceUtils {

    /** @return true when an active network is connected */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * @return the active network's ConnectivityManager type (TYPE_MOBILE 0, TYPE_WIFI 1, ...), -1
     *         when there is none
     */
    public static int getNetType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info == null ? -1 : info.getType();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** @return true on a large or xlarge screen */
    public static boolean isPad(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** @return the default locale's country code, never null */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /** @return the Android release, e.g. "15" */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /** @return the default time zone id, e.g. "Asia/Shanghai" */
    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** @return the screen size as "height*width" in pixels */
    public static String getHeightAndWidth(Context context) {
        return getHeightPixels(context) + "*" + getWidthPixels(context);
    }

    public static int getHeightPixels(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getWidthPixels(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** @return 1 portrait, 2 landscape (Configuration.ORIENTATION_*) */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }
}
