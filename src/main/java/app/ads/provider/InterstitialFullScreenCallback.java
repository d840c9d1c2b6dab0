package app.ads.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Maps the interstitial's full-screen events to the provider's listener: showing reports onAdShow,
 * dismissal clears loaded and reports onAdClosed, and a show failure clears both flags and reports
 * an error. Impressions go only to the base class.
 */
class InterstitialFullScreenCallback extends FullScreenContentCallback{
    final InterstitialAdProvider owner;

    InterstitialFullScreenCallback(InterstitialAdProvider provider) {
        this.owner = provider;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        owner.loaded = false;
        owner.listener.onAdClosed(owner.ad);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        owner.loaded = false;
        owner.loading = false;
        // The error text joins code and message with a space, so code 0 and message "m" give "0
        // m".
        owner.listener.onAdError(owner.ad, adError.getCode() + " " + adError.getMessage(), null);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        owner.listener.onAdShow(owner.ad);
    }

}
