/*
 * Each delegate callback names only a location string, and this class looks that location up in
 * one of two static maps to find the adapter to update. ChartboostInterstitialAd and
 * ChartboostVideoAd add themselves to these maps in onLoaded. Cache and load-failure callbacks
 * change the adapter's loaded and loading flags through onCached and onFailed. Display, click,
 * dismiss and completion callbacks only notify the adapter's listener. A location with no
 * registered adapter is ignored by every callback.
 */
package ads.chartboost;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.zenratra.utils.LogUtils;

import java.util.HashMap;

import app.ads.adapter.AdAdapter;

/**
 * Delegate that ChartboostUtils.init registers with Chartboost. The SDK reports by location, so
 * each adapter puts itself here under its placement when it loads, and the callbacks go to it.
 */
final class ChartboostDelegateImpl
    extends ChartboostDelegate
{
    /**
     * Keyed by placement name. A later put for the same placement replaces the earlier adapter, so
     * callbacks reach the most recent one, and this class never removes entries.
     */
    static final HashMap<String, AdAdapter> interstitials = new HashMap<>();
    /**
     * Same rule as interstitials, but for rewarded-video placements.
     */
    static final HashMap<String, AdAdapter> videos = new HashMap<>();

    ChartboostDelegateImpl()
    {
    }

    @Override
    public void didInitialize() {
        // Only logged; initialization does not touch either map.
        LogUtils.d("ChartBoostSdk didInitialize.");
    }

    @Override
    public void didCacheInterstitial(String location) {
        onCached(interstitials.get(location));
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        onFailed(interstitials.get(location), error);
    }

    @Override
    public void didDisplayInterstitial(String location) {
        AdAdapter adapter = interstitials.get(location);
        if (adapter != null) adapter.listener.onAdShow(adapter.ad);
    }

    @Override
    public void didClickInterstitial(String location) {
        AdAdapter adapter = interstitials.get(location);
        if (adapter != null) adapter.listener.onAdClicked(adapter.ad);
    }

    @Override
    public void didDismissInterstitial(String location) {
        AdAdapter adapter = interstitials.get(location);
        if (adapter != null) adapter.listener.onAdClosed(adapter.ad);
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        onCached(videos.get(location));
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        onFailed(videos.get(location), error);
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        AdAdapter adapter = videos.get(location);
        if (adapter != null) adapter.listener.onAdShow(adapter.ad);
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        // The reward amount is not passed on; the listener gets only onRewarded.
        AdAdapter adapter = videos.get(location);
        if (adapter != null) adapter.listener.onRewarded(adapter.ad);
    }

    @Override
    public void didClickRewardedVideo(String location) {
        AdAdapter adapter = videos.get(location);
        if (adapter != null) adapter.listener.onAdClicked(adapter.ad);
    }

    @Override
    public void didDismissRewardedVideo(String location) {
        AdAdapter adapter = videos.get(location);
        if (adapter != null) adapter.listener.onAdClosed(adapter.ad);
    }

    /**
     * loaded is set before the listener is notified. The Chartboost adapters' isAdReady returns
     * loaded, so a listener that checks readiness inside onAdLoadSucceeded sees true.
     */
    private static void onCached(AdAdapter adapter) {
        if (adapter == null) return;
        adapter.loaded = true;
        adapter.loading = false;
        adapter.listener.onAdLoadSucceeded(adapter.ad);
    }

    /**
     * Both flags are cleared, so isAdReady returns false and the adapter no longer counts as
     * loading.
     */
    private static void onFailed(AdAdapter adapter, CBError.CBImpressionError error) {
        if (adapter == null) return;
        adapter.loaded = false;
        adapter.loading = false;
        // The SDK error is appended by its string form, and the exception argument is null.
        adapter.listener.onError(adapter.ad, "ChartBoost load failed: " + error, null);
    }
}
