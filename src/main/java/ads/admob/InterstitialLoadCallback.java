/*
 * Receives the result of an interstitial load: on success it stores the ad on the owner, attaches
 * a new full-screen callback and sets loaded; on failure it clears both flags and reports the
 * error.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdmobInterstitial owner;

    InterstitialLoadCallback(AdmobInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        owner.interstitialAd = interstitialAd;
        // The callback is attached before loaded is set, so a show started after onAdLoadSucceeded
        // already reports its events.
        owner.interstitialAd.setFullScreenContentCallback(owner.createFullScreenCallback());
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
