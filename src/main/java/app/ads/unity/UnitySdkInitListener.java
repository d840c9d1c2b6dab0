/*
 * Receives the Unity Ads init result and writes it to UnitySdk.initialized, which initialize also
 * sets when it starts.
 */
package app.ads.unity;

import com.zenratra.utils.LogUtils;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

final class UnitySdkInitListener implements IUnityAdsInitializationListener {

    @Override
    public void onInitializationComplete() {
        UnitySdk.initialized = true;
        LogUtils.d("UnitySDK onInitializationComplete.");
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String err) {
        // Clearing the flag lets the next UnitySdk.initialize call start again; no retry is
        // scheduled here.
        UnitySdk.initialized = false;
        LogUtils.d("UnitySDK  onInitializationFailed.");
    }
}
