/*
 * Collects app identity fields (name, package, key, version) once at construction and derives a
 * session pid and its hash in refresh. refresh fills only what is still empty, so once appCode is
 * set, pid and hashedPid stop changing.
 */
package com.zenratra.analytics.info;

import android.content.Context;
import android.text.TextUtils;

import com.zenratra.analytics.session.Md5;
import com.zenratra.core.common.CommonUtils;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;

public class AppInfo {
    public String appKey;
    public String appCode;      //广告监测码
    public String hashedPid;    //统计监测码，deviceUid+pid的MD5值

    public String appName;
    public String packageName;

    public String versionName;
    public String sdkVersion;
    public String apiVersion;

    public String pid;//session id

    /**
     * A null context returns at once and leaves every field null.
     */
    public AppInfo(Context context) {

        if (context == null) {
            return;
        }

        appName = AppUtils.getAppName(context);
        packageName = AppUtils.getPackageName(context);
        // AppConfig.appKey wins, then the APP_KEY manifest meta-data, then an empty string, so
        // appKey is never null after this.
        String appKey = TextUtils.isEmpty(AppConfig.appKey) ? AppUtils.getMetaDataInApp(AppStarter.app, "APP_KEY") : AppConfig.appKey;
        this.appKey = TextUtils.isEmpty(appKey) ? "" : appKey;
        versionName = AppUtils.getVersionName(context);
        sdkVersion = String.valueOf(9999);
        apiVersion = "v3";

        refresh();
    }


    public void refresh() {

        if (TextUtils.isEmpty(appKey)) {
            appKey = AppUtils.getMetaDataInApp(AppStarter.app, "APP_KEY");
        }

        // appCode gates this block: while the advertising token is empty, each refresh recomputes
        // pid and hashedPid. pid falls back from the session token to the cached _pid and then to
        // "0". For example, with no token and no cache, hashedPid is the MD5 of the device uuid
        // followed by "0".
        if (TextUtils.isEmpty(appCode)) {
            appCode = AppConfig.advertisingToken;
            pid = AppConfig.sessionToken;

            if (TextUtils.isEmpty(pid)) {
                pid = AppStarter.cacheUtils == null ? "" : AppStarter.cacheUtils.getString("_pid");
                pid = TextUtils.isEmpty(pid) ? "0" : pid;
            }

            hashedPid = Md5.md5(CommonUtils.getDeviceUuid() + pid);
        }

    }
}
