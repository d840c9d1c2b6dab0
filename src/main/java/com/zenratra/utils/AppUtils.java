package com.zenratra.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * 应用信息：manifest meta-data 与包信息
 */
public class AppUtils {

    /**
     * @return the application's meta-data value under key as text (numbers and booleans too), or
     *         null when absent
     */
    public static String getMetaDataInApp(Context context, String key) {
        Object value = getMetaData(context, key);
        return value == null ? null : String.valueOf(value);
    }

    /** @return the meta-data value as an int, 0 when absent or not a number */
    public static int getMetaDataByInt(Context context, String key) {
        Object value = getMetaData(context, key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** @return the meta-data value as a boolean ("true" or true), false when absent */
    public static boolean getMetaDataBoolean(Context context, String key) {
        Object value = getMetaData(context, key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(String.valueOf(value).trim());
    }

    /** @return the meta-data boolean, but only in debug mode (LogUtils.isDebuggable()) */
    public static boolean getMetaDataInDeubg(Context context, String key) {
        return LogUtils.isDebuggable() && getMetaDataBoolean(context, key);
    }

    private static Object getMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle == null ? null : bundle.get(key);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppUtils getMetaData " + e.getMessage());
            return null;
        }
    }

    /** @return the application label */
    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** @return the versionCode, 0 when unknown */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** @return the versionName, null when unknown */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("AppUtils getPackageInfo " + e.getMessage());
            return null;
        }
    }

    /** @return true when this app holds the permission */
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** @return true when the package is installed on the device */
    public static boolean isInstallPackage(Context context, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
