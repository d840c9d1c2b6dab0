/*
 * Routes ironSource demand-only rewarded video events to the adapter of the configured video ad.
 * Each handler resolves the instance id to its AdBase under the video type, asks AdManager for the
 * adapter, and forwards the event to that adapter's listener. The adapter's loading and loaded
 * flags are updated on load success and on open, and events with no adapter are dropped.
 */
package ads.ironsource.demand;

import ad.manager.AdManager;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.utils.LogUtils;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.ralvodex.ads.model.AdBase;

final class IronSourceRewardedListener implements ISDemandOnlyRewardedVideoListener {

    @Override
    public void onRewardedVideoAdClicked(String instanceId) {
        LogUtils.d("IronSourceSDK onRewardedVideoAdClicked");
        AdBase adBase = IronSourceManager.getAdData("video", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            adAdapter.listener.onAdClicked(adBase);
        }
    }

    @Override
    public void onRewardedVideoAdClosed(String instanceId) {
        LogUtils.d("IronSourceSDK onRewardedVideoAdClosed");
        AdBase adBase = IronSourceManager.getAdData("video", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            adAdapter.listener.onAdClosed(adBase);
        }
    }

    @Override
    public void onRewardedVideoAdLoadSuccess(String instanceId) {
        AdBase adBase = IronSourceManager.getAdData("video", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            // Flags change before the success callback, so IronSourceVideoAd.isAdReady already
            // returns true inside it.
            adAdapter.loading = false;
            adAdapter.loaded = true;
            adAdapter.listener.onAdLoadSucceeded(adBase);
        }
    }

    @Override
    public void onRewardedVideoAdOpened(String instanceId) {
        LogUtils.d("IronSourceSDK onRewardedVideoAdOpened");
        AdBase adBase = IronSourceManager.getAdData("video", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            adAdapter.listener.onAdShow(adBase);
            // Opening uses up the loaded ad: both flags are cleared, so isAdReady returns false
            // until the next load.
            adAdapter.loading = false;
            adAdapter.loaded = false;
        }
    }

    @Override
    public void onRewardedVideoAdRewarded(String instanceId) {
        LogUtils.d("IronSourceSDK onRewardedVideoAdRewarded");
        AdBase adBase = IronSourceManager.getAdData("video", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        // The adapter is cast to PageAdapterAutoShow, the base of IronSourceVideoAd, to read
        // autoShow; with autoShow false the reward is not forwarded.
        if (adAdapter != null && ((PageAdapterAutoShow) adAdapter).autoShow) {
            adAdapter.listener.onRewarded(adBase);
        }
    }
}
