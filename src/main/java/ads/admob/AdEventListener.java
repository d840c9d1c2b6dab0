/*
 * Relays AdMob banner-style events to the owner's listener and keeps the owner's flags in step: a
 * load sets loaded and clears loading, a failure clears both, and an open clears loaded.
 */
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class AdEventListener extends AdListener {
    final AdmobNativeAd owner;

    AdEventListener(AdmobNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loaded = false;
        owner.loading = false;
        // The error text is the code, a space, then the message.
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdLoaded() {
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }

    @Override
    public void onAdOpened() {
        owner.loaded = false;
    }
}
