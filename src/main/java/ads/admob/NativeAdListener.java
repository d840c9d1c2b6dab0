/*
 * Ad events for AdMobNative loads: a failure resets the owner's flags and reports code and
 * message, and opening the ad counts as a click.
 */
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class NativeAdListener extends AdListener {

    final AdMobNative owner;

    NativeAdListener(final AdMobNative ad) {
        owner = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdOpened() {
        owner.listener.onAdClicked(owner.ad);
    }
}
