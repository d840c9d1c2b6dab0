/*
 * Completion callback for the Mobile Ads SDK start-up: when the SDK reports it is done, it sets
 * the shared AdMobInitializer.isInitialized flag and logs success.
 */
package ads.admob;

import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final class AdMobInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AdMobInitializer.isInitialized = true;
        LogUtils.d("AdMobSDK_initAd init success.");
    }
}
