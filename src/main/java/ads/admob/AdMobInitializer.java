/*
 * Starts the Mobile Ads SDK once per process. When the configured user age is 13 or below, it
 * first tags all requests as child-directed. The shared isInitialized flag gates repeat calls.
 */
package ads.admob;

import android.app.Activity;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public class AdMobInitializer {

    /**
     * Only AdMobInitListener sets this to true, when the SDK finishes, so calls made while
     * start-up is still running pass the guard and initialize again.
     */
    public static boolean isInitialized = false;
    private static RequestConfiguration requestConfig;

    public static void initialize(Activity activity){
        try {
            if (isInitialized) {
                LogUtils.d("AdMobSDK_initAd been initAd,return.");
                return;
            }
            // The tag is applied before MobileAds.initialize so later ad requests carry it; for
            // example, userAge 13 is tagged and 14 is not.
            if (AppConfig.userAge <= 13) {//小于13要修改全局设置
                //for 儿童保护伞
                requestConfig = MobileAds.getRequestConfiguration().toBuilder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
                MobileAds.setRequestConfiguration(requestConfig);
            }
            MobileAds.initialize(activity, new AdMobInitListener());
        } catch (Exception e) {
            isInitialized = false;
            LogUtils.e("AdMobSDK_initAd is Exception:" + e.getMessage());
        }
    }
}
