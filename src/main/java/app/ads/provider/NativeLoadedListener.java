/*
 * Stores the loaded native ad on its provider, marks it loaded and no longer loading, then reports
 * success to the listener; setPage later binds this stored ad.
 */
package app.ads.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

class NativeLoadedListener implements NativeAd.OnNativeAdLoadedListener{
    final NativeAdProvider owner;

    NativeLoadedListener(NativeAdProvider provider) {
        this.owner = provider;
    }
    @Override
    public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
        owner.nativeAd = nativeAd;
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
