/*
 * Turns InMobi interstitial callbacks into video ad state and mediation events for one
 * VideoAdapter. Load success sets loaded and reports success. Load or display failure clears both
 * flags and reports an error. Display clears loaded and reports a show, a reward unlock reports a
 * reward, and dismissal reports a close. The other callbacks only log.
 */
package ads.inmobi;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

/**
 * 广告事件监听
 */
class VideoListener extends InterstitialAdEventListener {


    final VideoAdapter adapter;

    VideoListener(VideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoadSucceeded(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdLoadSucceeded(ad, adMetaInfo);
        LogUtils.d("InMoBiAdVideo onAdLoadSucceeded");
        // Once loaded is true, the adapter's setPage is able to show the ad.
        adapter.loaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.ad);
    }

    @Override
    public void onAdLoadFailed(@NonNull InMobiInterstitial ad, @NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onAdLoadFailed(ad, inMobiAdRequestStatus);
        LogUtils.d("InMoBiAdVideo onAdLoadFailed: " + inMobiAdRequestStatus.getMessage());
        adapter.loaded = false;
        adapter.loading = false;
        // The SDK status message becomes the error text. No exception was thrown, so null is
        // passed.
        adapter.listener.onError(adapter.ad, "InMoBiAdVideo onAdLoadFailed: " + inMobiAdRequestStatus.getMessage(), null);
    }

    @Override
    public void onAdDisplayed(@NonNull InMobiInterstitial ad, @NonNull AdMetaInfo adMetaInfo) {
        super.onAdDisplayed(ad, adMetaInfo);
        // setPage already cleared loaded before show; clearing it again covers a display that was
        // not started by setPage.
        adapter.loaded = false;
        adapter.listener.onAdShow(adapter.ad);
    }

    @Override
    public void onRewardsUnlocked(@NonNull InMobiInterstitial ad, Map<Object, Object> rewards) {
        super.onRewardsUnlocked(ad, rewards);
        // The reward map from the SDK is not passed on; only the fact of the reward reaches the
        // mediation listener.
        adapter.listener.onRewarded(adapter.ad);
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onAdDismissed");
        // The close is forwarded without changing flags, so a new onLoaded call is needed before
        // another show.
        adapter.listener.onAdClosed(adapter.ad);
    }

    @Override
    public void onAdDisplayFailed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDisplayFailed(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onAdDisplayFailed");
        // A display failure resets both flags, so the adapter must load again before isAdReady
        // returns true.
        adapter.loading = false;
        adapter.loaded = false;
        adapter.listener.onError(adapter.ad, "InMoBiAdVideo,error:  on Ad  Show Failed!", null);
    }

    @Override
    public void onAdWillDisplay(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdWillDisplay(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onAdWillDisplay");
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
        LogUtils.d( "InMoBiAdVideo onRequestPayloadCreationFailed");
    }

    @Override
    public void onUserLeftApplication(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onUserLeftApplication(inMobiInterstitial);
        LogUtils.d( "InMoBiAdVideo onUserLeftApplication");
    }
}
