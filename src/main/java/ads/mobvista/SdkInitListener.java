/*
 * Receives the Mintegral SDK init result and stores it in the shared SdkManager.initialized flag,
 * which each adapter checks before loading.
 */
package ads.mobvista;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.out.SDKInitStatusListener;

final class SdkInitListener implements SDKInitStatusListener {
    @Override
    public void onInitSuccess() {
        SdkManager.initialized=true;
    }

    @Override
    public void onInitFail(String msg) {
        SdkManager.initialized=false;
        LogUtils.d("MobvistaSDK onInitFail");
    }
}
