package ad.helium;

import com.chartboost.heliumsdk.HeliumSdk;

/**
 * Passed to HeliumSdk.start as the callback for its start result.
 */
final class HeliumSdkInitListener implements HeliumSdk.HeliumSdkListener {
}
