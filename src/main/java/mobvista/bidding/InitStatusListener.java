/*
 * Handles the MBridge SDK init result: a failure clears MobvistaSdk.initialized so the next
 * MobvistaSdk.init() retries, and a success does nothing.
 */
package mobvista.bidding;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.out.SDKInitStatusListener;

final class InitStatusListener implements SDKInitStatusListener {
    @Override
    public void onInitSuccess() {
    }

    @Override
    public void onInitFail(String msg) {
        MobvistaSdk.initialized = false;
        LogUtils.d("MobvistaBiddingSDK onInitFail.");
    }
}
