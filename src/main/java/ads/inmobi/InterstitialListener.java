/*
 * Turns InMobi interstitial callbacks into adapter state and mediation events for one
 * InterstitialAdapter. Load success sets loaded and reports success. A load or display failure
 * clears both flags and reports an error. Display clears loaded and reports a show, and dismissal
 * reports a close. The remaining callbacks only log.
 */
package ads.inmobi;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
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
    public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdLoadSucceeded(ad, adMetaInfo);
        LogUtils.d("InMoBiAdInterstitial onAdLoadSucceeded");
        // Once loaded is true, the adapter's isAdReady reports the interstitial as ready to show.
        adapter.loaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.ad);
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiInterstitial ad, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onAdLoadFailed(ad, inMobiAdRequestStatus);
        LogUtils.d("InMoBiAdInterstitial onAdLoadFailed: " + inMobiAdRequestStatus.getMessage());
        adapter.loaded = false;
        adapter.loading = false;
        // The error text carries the SDK status message. No exception was thrown, so null is
        // passed.
        adapter.listener.onError(adapter.ad, "InMoBiAdInterstitial onAdLoadFailed: " + inMobiAdRequestStatus.getMessage(), null);
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdDisplayed(ad, adMetaInfo);
        // Only loaded is cleared here, so the same ad is not reported ready for another show. The
        // loading flag stays as the load result left it.
        adapter.loaded = false;
        adapter.listener.onAdShow(adapter.ad);
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial);
        LogUtils.d("InMoBiAdInterstitial onAdDismissed");
        // The close is forwarded without changing any flag; loaded was already cleared when the ad
        // displayed.
        adapter.listener.onAdClosed(adapter.ad);
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDisplayFailed(inMobiInterstitial);
        LogUtils.d("InMoBiAdInterstitial onAdDisplayFailed");
        adapter.loaded = false;
        adapter.loading = false;
        // A display failure resets both flags, so the adapter must load again before isAdReady
        // returns true.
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
