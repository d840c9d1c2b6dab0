/*
 * Receives the result of InterstitialAd.load for one provider, storing the ad on success or
 * reporting the load error, and clears loading in both cases.
 */
package app.ads.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final InterstitialAdProvider owner;

    InterstitialLoadCallback(InterstitialAdProvider provider) {
        this.owner = provider;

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
        // The full-screen callback is attached before loaded is set and success is reported, so a
        // show triggered from onAdLoadSucceeded already has it.
        owner.interstitialAd.setFullScreenContentCallback(owner.createFullScreenCallback());
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
