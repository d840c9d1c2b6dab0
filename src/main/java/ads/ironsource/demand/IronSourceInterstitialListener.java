/*
 * Routes ironSource demand-only interstitial events back to the matching adapter. Each instance id
 * is turned into its configured AdBase, AdManager supplies that ad's adapter, and the event
 * reaches the adapter's listener. When no adapter is found, the event is dropped.
 */
package ads.ironsource.demand;

import ad.manager.AdManager;

import app.ads.adapter.AdAdapter;

import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ralvodex.ads.model.AdBase;

final class IronSourceInterstitialListener implements ISDemandOnlyInterstitialListener {
    @Override
    public void onInterstitialAdClicked(String instanceId) {
        AdBase adBase = IronSourceManager.getAdData("interstitial", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            adAdapter.listener.onAdClicked(adBase);
        }
    }

    @Override
    public void onInterstitialAdClosed(String instanceId) {
        AdBase adBase = IronSourceManager.getAdData("interstitial", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            adAdapter.listener.onAdClosed(adBase);
        }
    }

    @Override
    public void onInterstitialAdOpened(String instanceId) {
        AdBase adBase = IronSourceManager.getAdData("interstitial", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            adAdapter.listener.onAdShow(adBase);
            // Clearing loaded after the show makes isAdReady false, so the shown ad needs a new
            // load.
            adAdapter.loaded = false;
        }
    }

    @Override
    public void onInterstitialAdReady(String instanceId) {
        AdBase adBase = IronSourceManager.getAdData("interstitial", instanceId);
        AdAdapter adAdapter = AdManager.getInstance().getAdapter(adBase);
        if (adAdapter != null) {
            // Flags are set before the success callback, so the host already sees the adapter as
            // loaded and not loading.
            adAdapter.loading = false;
            adAdapter.loaded = true;
            adAdapter.listener.onAdLoadSucceeded(adBase);
        }
    }
}
