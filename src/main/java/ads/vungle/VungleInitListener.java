/*
 * Receives the result of the Vungle.init call started by VungleSdk.initSdk. An error resets the
 * shared flag that the ad classes check before loading.
 */
package ads.vungle;

import com.zenratra.utils.LogUtils;
import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

final class VungleInitListener implements InitCallback {

    @Override
    public void onError(VungleException exception) {
        // retry; initSdk gives up after three failures
        VungleSdk.failureCount ++;
        // The flag must be cleared before initSdk is called, because initSdk returns early while
        // it is set. The count was raised just above, so the limit check sees this failure.
        VungleSdk.initialized = false;
        VungleSdk.initSdk();
        LogUtils.d("VungleSDK InitCallback onError" + exception.getLocalizedMessage());
    }

    @Override
    public void onAutoCacheAdAvailable(String placementId) {
        LogUtils.d("VungleSDK InitCallback onAutoCacheAdAvailable auto-cached ad cache success, placement id = " + placementId);
    }
}
