/*
 * Passes load failures and opens of a native banner to its owner: a failure clears both flags and
 * reports the error, and an open clears loaded and is reported as a click.
 */
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeBannerAdListener extends AdListener {

    final AdMobNativeBanner owner;

    NativeBannerAdListener(final AdMobNativeBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdOpened() {
        owner.loaded = false;
        owner.listener.onAdClicked(owner.ad);

    }
}
