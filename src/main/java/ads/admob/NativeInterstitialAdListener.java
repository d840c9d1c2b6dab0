/*
 * Handles load failures and ad openings for a NativeInterstitialAd. A failure clears both the
 * loading and loaded flags before notifying the listener, and an opening is forwarded as a click.
 */
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeInterstitialAdListener extends AdListener {
    final NativeInterstitialAd owner;

    NativeInterstitialAdListener(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        owner.loaded = false;
        owner.loading = false;
        // The code and the text are joined by a space, so code 3 with message "x" gives "3 x".
        owner.listener.onAdError(owner.ad, adError.getCode() + " " + adError.getMessage(), null);
    }

    @Override
    public void onAdOpened() {
        owner.listener.onAdClicked(owner.ad);
    }
}
