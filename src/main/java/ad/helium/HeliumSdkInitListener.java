package ad.helium;

import com.chartboost.heliumsdk.HeliumSdk;
import com.zenratra.utils.LogUtils;

/**
 * Passed to HeliumSdk.start as the callback for its start result.
 */
final class HeliumSdkInitListener implements HeliumSdk.HeliumSdkListener {
    /**
     * A null error means Helium started, and loads are allowed from then on.
     */
    @Override
    public void didInitialize(Error error) {
        HeliumSdkManager.initialized = error == null;
        LogUtils.d("HeliumSDK didInitialize initialized: " + HeliumSdkManager.initialized + (error == null ? "" : " error: " + error.getMessage()));
    }
}
