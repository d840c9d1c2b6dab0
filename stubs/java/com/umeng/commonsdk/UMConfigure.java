/*
 * Stand-in for Umeng's UMConfigure: init reads the app key and channel from the manifest meta-data
 * (UMENG_APPKEY, UMENG_CHANNEL) like the real SDK and logs them (System.out).
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * The pushSecret argument is ignored, and nothing is sent or started, unlike Umeng's SDK,
     * whose init sets up its reporting with the app key.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        String appKey = null;
        String channel = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                appKey = String.valueOf(metaData.get("UMENG_APPKEY"));
                channel = String.valueOf(metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        System.out.println("Umeng(stand-in) init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType + " log=" + logEnabled);
    }
}
