package app.ads.provider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Handles load failure and clicks for native ads. Successful loads arrive through
 * NativeLoadedListener, since AdLoader reports them separately.
 */
class NativeAdListener extends AdListener {
    final NativeAdProvider owner;

    NativeAdListener(NativeAdProvider provider) {
        this.owner = provider;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that
        // covers the screen.
        owner.listener.onAdClicked(owner.ad);
    }
}
