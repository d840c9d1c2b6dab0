package net.pubnative.lite.sdk.interstitial;

import android.app.Activity;

import net.pubnative.lite.sdk.HyBidFullscreenAd;

/**
 * Stand-in for the HyBid SDK's interstitial (see HyBidFullscreenAd).
 */
public class HyBidInterstitialAd extends HyBidFullscreenAd {
    private final Listener listener;

    /**
     * The activity is ignored in this stub, which draws nothing on screen, whereas the HyBid SDK
     * uses it to load and present the interstitial.
     */
    public HyBidInterstitialAd(Activity activity, String zoneId, Listener listener) {
        super(zoneId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialLoaded();
    }

    @Override
    protected void onLoadFailed(Throwable error) {
        listener.onInterstitialLoadFailed(error);
    }

    @Override
    protected void onShown() {
        listener.onInterstitialImpression();
    }

    @Override
    protected void onDismissed() {
        listener.onInterstitialDismissed();
    }

    /**
     * Load results; the show callbacks are no-ops until overridden.
     */
    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        default void onInterstitialImpression() {}

        default void onInterstitialDismissed() {}
    }
}
