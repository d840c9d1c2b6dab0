/*
 * Sets up the AppLovin SDK once per process, applying privacy settings from AppConfig first. The
 * banner, interstitial and video adapters check the shared initialized flag before calling
 * initSdk. The flag turns true only after initializeSdk runs with a non-empty applovin.sdk.key
 * from the app metadata, so a missing key or a thrown exception leaves it false and the next load
 * tries again.
 */
package app.ads.applovin;

import android.text.TextUtils;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

public class ApplovinInitializer {
    public static boolean initialized = false;

    public static void initSdk() {
        try {
            if (initialized) {
                LogUtils.d("ApplovinSDK_initAd is initialized.");
                return;
            }
            String sdk_key = AppUtils.getMetaDataInApp(AppStarter.app, "applovin.sdk.key");
            //设置是否为儿童应用
            if (AppConfig.userAge < 16) {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(true, AppStarter.app.getApplicationContext());
            } else {
                AppLovinPrivacySettings.setIsAgeRestrictedUser(false, AppStarter.app.getApplicationContext());
            }
            // Consent is only ever set to true, and only when both flags hold; otherwise the SDK's
            // consent setting is left unchanged.
            if (AppConfig.agreePolicy && AppConfig.gdprConfirmed) {
                AppLovinPrivacySettings.setHasUserConsent(true, AppStarter.app.getApplicationContext());
            }
            // the key itself is not written to the log
            LogUtils.d("ApplovinSDK_initAd sdk_key set = " + !TextUtils.isEmpty(sdk_key));
            if (!TextUtils.isEmpty(sdk_key)) {
                LogUtils.d("ApplovinSDK_initAd initializeSdk.");
                AppLovinSdk.initializeSdk(AppStarter.app);
                initialized = true;
            } else {
                LogUtils.d("ApplovinSDK_initAd applovin sdk key is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
