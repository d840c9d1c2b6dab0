package ads.inmobi;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * 广告事件监听
 */
class InterstitialListener extends InterstitialAdEventListener {


    final InterstitialAdapter adapter;

    InterstitialListener(InterstitialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial);
        LogUtils.d("InMoBiAdInterstitial onAdDismissed");
        // Forwards the close only; loaded and loading are left as they are here.
        adapter.listener.onAdClosed(adapter.ad);
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDisplayFailed(inMobiInterstitial);
        LogUtils.d("InMoBiAdInterstitial onAdDisplayFailed");
        // Both flags are cleared before onError, so isAdReady already reads false when the
        // mediation layer handles the failure.
        adapter.loaded = false;
        adapter.loading = false;
        adapter.listener.onError(adapter.ad, "InMoBiAdInterstitial is onAdDisplayFailed ", null);
    }

    @Override
    public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdWillDisplay(inMobiInterstitial);
        LogUtils.d("InMoBiAdInterstitial onAdWillDisplay");
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
        LogUtils.d("InMoBiAdInterstitial onRequestPayloadCreationFailed");
    }

    @Override
    public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onUserLeftApplication(inMobiInterstitial);
        LogUtils.d("InMoBiAdInterstitial onUserLeftApplication");
    }
}
