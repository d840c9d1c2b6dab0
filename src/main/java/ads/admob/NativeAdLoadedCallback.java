/*
 * Receives a loaded native ad for its owning NativeInterstitialAd and stores it on the owner. It
 * then attaches the owner's video callbacks to the ad's video controller, switches the owner from
 * loading to loaded, and reports success through the owner's listener.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    final NativeInterstitialAd owner;

    NativeAdLoadedCallback(NativeInterstitialAd owner) {
        this.owner = owner;
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        owner.nativeAd = ad;
        VideoController videoController = owner.nativeAd.getMediaContent().getVideoController();
        if (!videoController.hasVideoContent()) {
            LogUtils.d("AdNativeInterstitial_loadAd:  hasInterstitialVideoContent no ad.");
        }
        // The callbacks are attached even when the ad has no video content; the check above only
        // logs.
        videoController.setVideoLifecycleCallbacks(owner.videoCallback);
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
