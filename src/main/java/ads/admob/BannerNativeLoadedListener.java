/*
 * Stores each loaded native ad on its AdMobNativeBanner owner, marks it ready and reports success;
 * the ad is set first so getView can bind it.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

class BannerNativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    final AdMobNativeBanner owner;

    BannerNativeLoadedListener(final AdMobNativeBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        owner.nativeAd = nativeAd;
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
