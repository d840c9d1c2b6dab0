package net.pubnative.lite.sdk.rewarded;

import android.app.Activity;

import net.pubnative.lite.sdk.HyBidFullscreenAd;

/**
 * Stand-in for the HyBid SDK's rewarded ad (see HyBidFullscreenAd): a shown ad reports its reward
 * before it closes.
 */
public class HyBidRewardedAd extends HyBidFullscreenAd {
    private final Listener listener;

    public HyBidRewardedAd(Activity activity, String zoneId, Listener listener) {
        super(zoneId);
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardedLoaded();
    }

    @Override
    protected void onLoadFailed(Throwable error) {
        listener.onRewardedLoadFailed(error);
    }

    @Override
    protected void onShown() {
        listener.onRewardedOpened();
        listener.onReward();
    }

    @Override
    protected void onDismissed() {
        listener.onRewardedClosed();
    }

    /**
     * Load results; the show callbacks are no-ops until overridden.
     */
    public interface Listener {
        void onRewardedLoaded();

        void onRewardedLoadFailed(Throwable error);

        default void onRewardedOpened() {}

        default void onReward() {}

        default void onRewardedClosed() {}
    }
}
