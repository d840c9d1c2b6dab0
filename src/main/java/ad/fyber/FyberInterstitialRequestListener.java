package ad.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;

/**
 * Receives the Fyber request result for one interstitial adapter. A successful request is the only
 * shown path that makes the adapter's isAdReady return true. It also hears the shown ad's events.
 */
class FyberInterstitialRequestListener implements InneractiveAdSpot.RequestListener, InneractiveFullscreenAdEventsListener {
    final FyberInterstitialAd interstitialAd;
    FyberInterstitialRequestListener(FyberInterstitialAd i){
        interstitialAd = i;
    }
    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        interstitialAd.loading = false;
        interstitialAd.loaded = true;
        interstitialAd.listener.onAdLoadSucceeded(interstitialAd.ad);

    }
    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        interstitialAd.loading = false;
        interstitialAd.loaded = false;
        interstitialAd.listener.onError(interstitialAd.ad, "FyberInterstitial request failed: " + inneractiveErrorCode, null);
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        interstitialAd.loaded = false;
        interstitialAd.listener.onAdShow(interstitialAd.ad);
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        interstitialAd.listener.onAdClosed(interstitialAd.ad);
    }
}
