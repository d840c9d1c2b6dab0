/*
 * Turns Smaato interstitial events into updates on the owning SmaatoInterstitialAd. A successful
 * load stores the ad object and marks the slot ready. Failure, TTL expiry and opening each clear
 * the ready flag, and the events that matter are forwarded to the adapter's listener.
 */
package ads.smaato;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialRequestError;

class SmaatoInterstitialListener implements EventListener {

    final SmaatoInterstitialAd interstitial;

    SmaatoInterstitialListener(SmaatoInterstitialAd interstitial) {
        this.interstitial = interstitial;
    }

    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

        // The ad is stored before the flags are set, so once loaded is true setPage has an ad to
        // show.
        interstitial.interstitialAd = interstitialAd;

        interstitial.loaded = true;
        interstitial.loading = false;
        interstitial.listener.onAdLoadSucceeded(interstitial.ad);
    }

    @Override
    public void onAdFailedToLoad(@NonNull InterstitialRequestError interstitialRequestError) {

        interstitial.loaded = false;
        interstitial.loading = false;
        // The message passed on is the string form of the error taken from the request error.
        interstitial.listener.onFailed(interstitial.ad,interstitialRequestError.getInterstitialError().toString(), null);
    }

    @Override
    public void onAdImpression(@NonNull InterstitialAd interstitialAd) {
        LogUtils.d( "SmaatoInterstital is onAdImpression!");
    }

    @Override
    public void onAdOpened(@NonNull InterstitialAd interstitialAd) {

        // Once the ad opens it is in use, so isAdReady turns false until the next load.
        interstitial.loaded = false;
        interstitial.loading = false;
        interstitial.listener.onAdShow(interstitial.ad);
    }

    @Override
    public void onAdClosed(@NonNull InterstitialAd interstitialAd) {

        interstitial.listener.onAdClosed(interstitial.ad);
    }

    @Override
    public void onAdClicked(@NonNull InterstitialAd interstitialAd) {

        interstitial.listener.onAdClicked(interstitial.ad);
    }

    @Override
    public void onAdTTLExpired(@NonNull InterstitialAd interstitialAd) {

        interstitial.loaded = false;
        interstitial.loading = false;
        interstitial.listener.onFailed(interstitial.ad,"SmaatoInterstital onAdTTLExpired is A Creative resource‘ s TTL expired.", null);
    }
}
