package app.ads.provider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Forwards banner load results to the owning BannerAd: the loaded and loading flags are updated
 * before the listener is called. An opened overlay is reported as a click.
 */
class BannerAdListener extends AdListener {
    final BannerAd owner;

    BannerAdListener(BannerAd provider) {
        this.owner = provider;
    }

    @Override
    public void onAdClosed() {

        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.

        owner.loaded = false;
        // Clearing loading lets a new load start. The error text is "code message", e.g. code 3
        // with message "X" gives "3 X".
        owner.loading = false;
        owner.listener.onAdError(owner.ad, adError.getCode() + " " + adError.getMessage(), null);
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
