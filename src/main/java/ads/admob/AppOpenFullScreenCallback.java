package ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Show-phase events for AdMobSplash.
 */
class AppOpenFullScreenCallback extends FullScreenContentCallback{

    final AdMobSplash owner;

    AppOpenFullScreenCallback(final AdMobSplash owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        // Set the reference to null so isAdLoaded() returns false.
        owner.listener.onAdClosed(owner.ad);
        // An app-open ad is shown once; dropping it lets onLoaded() fetch a new one.
        owner.loaded = false;
        owner.loading = false;
        owner.appOpenAd = null;
        // The exit callback runs only after dismissal, and only if setCallback() stored one.
        if (owner.exitListener != null) {
            owner.exitListener.onExit();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, adError.getMessage(), null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        owner.loaded=false;
        owner.loading=false;
        owner.listener.onAdShow(owner.ad);
    }
}
