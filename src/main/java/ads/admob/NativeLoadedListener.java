/*
 * Stores each loaded native ad on its AdMobNative owner before marking it ready and reporting
 * success, so setPage finds the ad once isAdReady is true.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

class NativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    final AdMobNative owner;

    NativeLoadedListener(final AdMobNative ad) {
        owner = ad;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        owner.nativeAd = nativeAd;
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
