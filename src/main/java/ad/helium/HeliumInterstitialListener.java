/*
 * Translates Helium interstitial callbacks into the adapter's flags and listener calls. didCache
 * always ends loading, then sets loaded and reports success when no error came, or clears loaded
 * and reports the error message. didShow clears loaded and then reports either the show or the
 * error; didClose logs the placement and reports the close.
 */
package ad.helium;

import com.chartboost.heliumsdk.ad.HeliumAdError;
import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener;
import com.zenratra.utils.LogUtils;

class HeliumInterstitialListener implements HeliumInterstitialAdListener {
    final HeliumInterstitial interstitialAd;
    HeliumInterstitialListener(HeliumInterstitial interstitialAd){
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void didCache(String placementName, HeliumAdError error) {
        interstitialAd.loading = false;
        if (error == null) {
            interstitialAd.loaded = true;
            interstitialAd.listener.onAdLoadSucceeded(interstitialAd.ad);
        } else {
            interstitialAd.loaded = false;
            interstitialAd.listener.onError(interstitialAd.ad, "HeliumInterstital didCache error: " + error.getMessage(), null);
        }
    }

    @Override
    public void didShow(String placementName, HeliumAdError error) {
        // Clearing loaded before the branch means both a successful and a failed show need a fresh
        // didCache to set it again.
        interstitialAd.loaded = false;
        if (error == null) {
            interstitialAd.listener.onAdShow(interstitialAd.ad);
        } else {
            interstitialAd.listener.onError(interstitialAd.ad, "HeliumInterstital didShow error: " + error.getMessage(), null);
        }
    }

    @Override
    public void didClose(String placementName, HeliumAdError error) {
        LogUtils.d("HeliumInterstital didClose " + placementName);
        interstitialAd.listener.onAdClosed(interstitialAd.ad);
    }
}
