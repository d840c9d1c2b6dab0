package ads.inmobi.bidding;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * Listener given to the interstitial at creation for the preload phase. It overrides no callbacks.
 */
class InterstitialEventHandler extends InterstitialAdEventListener {
    final InMobiInterstitialBidding bidding;

    InterstitialEventHandler(InMobiInterstitialBidding bidding) {
        this.bidding = bidding;
    }

}
