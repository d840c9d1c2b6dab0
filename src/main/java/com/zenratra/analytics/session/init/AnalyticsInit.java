/*
 * Builds and refreshes the shared app, device and network info objects; start creates any that are
 * missing, so it works even if init never ran.
 */
package com.zenratra.analytics.session.init;

import com.zenratra.analytics.info.AppInfo;
import com.zenratra.analytics.info.DeviceInfo;
import com.zenratra.analytics.info.NetworkInfo;
import com.zenratra.core.common.CommonUtils;
import com.zenratra.core.plugin.AppStarter;

public class AnalyticsInit {
    private static DeviceInfo deviceInfo;
    private static AppInfo appInfo;
    private static NetworkInfo networkInfo;

    public static void init(){
        // The return value is ignored; the call only starts an ad id read when none is cached.
        CommonUtils.getGpAdId(AppStarter.app);
        deviceInfo = new DeviceInfo(AppStarter.app);
        appInfo = new AppInfo(AppStarter.app);
        networkInfo = new NetworkInfo(AppStarter.app);
    }

    public static void start(){
        if (networkInfo == null){
            networkInfo = new NetworkInfo(AppStarter.app);
        }
        // Refresh order is network, then app, then device locale.
        networkInfo.refresh();
        if (appInfo == null){
            appInfo = new AppInfo(AppStarter.app);
        }
        appInfo.refresh();
        if (deviceInfo == null){
            deviceInfo = new DeviceInfo(AppStarter.app);
        }
        deviceInfo.refreshLocale();
    }
}
