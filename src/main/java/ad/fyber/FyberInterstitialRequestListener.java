/*
 * Feeds the result of an Inneractive interstitial request back into its FyberInterstitialAd:
 * success clears loading, sets loaded so isAdReady turns true, and passes the adapter's ad to its
 * listener.
 */
package ad.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

class FyberInterstitialRequestListener implements InneractiveAdSpot.RequestListener {
    final FyberInterstitialAd interstitialAd;
    FyberInterstitialRequestListener(FyberInterstitialAd interstitialAd){
        this.interstitialAd = interstitialAd;
    }
    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        interstitialAd.loading = false;
        interstitialAd.loaded = true;
        interstitialAd.listener.onAdLoadSucceeded(interstitialAd.ad);

    }
    /**
     * A failed request changes no flag and notifies no listener.
     */
    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {

    }
}
