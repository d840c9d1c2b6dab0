/*
 * Records the SDK initialisation result in SdkInitializer.initialized, which the banner and
 * interstitial adapters check before calling init. A non-null error leaves the flag false, so a
 * later load tries init again.
 */
package ads.inmobi;

import androidx.annotation.Nullable;

import com.zenratra.utils.LogUtils;
import com.inmobi.sdk.SdkInitializationListener;

final class SdkInitListener implements SdkInitializationListener {
    @Override
    public void onInitializationComplete(@Nullable Error error) {
        if (null != error) {
            SdkInitializer.initialized  = false;
            LogUtils.d("InMoBiAdSdk  is init error: "+ error.getMessage());
        } else {
            SdkInitializer.initialized  = true;
            LogUtils.d("InMoBiAdSdk Init Successful");
        }
    }
}
