/*
 * Turns full-screen events of a shown interstitial into the owner's listener calls: showing
 * reports onAdShow, dismissal clears loaded and reports closed, and a show failure clears both
 * flags and reports an error.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class InterstitialFullScreenCallback extends FullScreenContentCallback {
    final AdmobInterstitial owner;

    InterstitialFullScreenCallback(AdmobInterstitial owner) {
        this.owner = owner;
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
        // The error text is the code, a space, then the message.
        owner.listener.onAdError(owner.ad, adError.getCode() + " " + adError.getMessage(), null);
    }

    @Override
    public void onAdImpression() {
        // Impressions are not passed on to the listener.
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        owner.listener.onAdShow(owner.ad);
    }
}
