/*
 * Starts the AppsFlyer SDK when the APPSFLYER_SWITCH meta-data flag is on and a dev key is
 * configured, passing it the shared logging listener.
 */
package com.zenratra.analytics.platform;

import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

public class AppsFlyerPlatform {
    /**
     * One listener instance, created when the class loads, is reused for every init call.
     */
    private static AppsFlyerConversionListener listener = new AppsFlyerListener();
    
    /**
     * 初始化appsflyer
     */
    public static void initAppsFlyer() {
        // 获取appsflyer总开关
        boolean switchOn = AppUtils.getMetaDataBoolean(AppStarter.app, "APPSFLYER_SWITCH");
        LogUtils.d("AppsFlyerPla switch==>" + switchOn);
        if (switchOn) {
            try {
                String devKey = AppUtils.getMetaDataInApp(AppStarter.app, "APPSFLYER_DEV_KEY");

                // A missing or empty key stops here with a log line, so the SDK is neither
                // initialised nor started.
                if (TextUtils.isEmpty(devKey) || devKey == null) {
                    LogUtils.d("AppsFlyerPla APPSFLYER_DEV_KEY is null!");
                    return;
                }
                // init is called before start, and both use the application context rather than an
                // activity.
                AppsFlyerLib.getInstance().init(devKey, listener, AppStarter.app);
                AppsFlyerLib.getInstance().start(AppStarter.app);
            } catch (Exception e) {
                LogUtils.e("AppsFlyerPla Exception: " + e.getMessage());
            }
        }
    }
}
