/*
 * Receives the InMobi SDK's init result and records it in InMobiSdkInit.initialized. A success
 * sets it true; a non-null Error sets it false and logs the error message.
 */
package ads.inmobi.bidding;

import androidx.annotation.Nullable;

import com.zenratra.utils.LogUtils;
import com.inmobi.sdk.SdkInitializationListener;

final class InMobiInitListener implements com.inmobi.sdk.SdkInitializationListener {
    InMobiInitListener() {
    }

    @Override
    public void onInitializationComplete(@Nullable Error error) {
        if (error != null) {
            InMobiSdkInit.initialized = false;
            LogUtils.d("InMoBiBiddingSDK  init error: " + error.getMessage());
        } else {
            InMobiSdkInit.initialized = true;
            LogUtils.d("InMoBiBiddingSDK init Successful");
        }
    }
}
