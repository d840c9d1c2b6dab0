package ads.inmobi.bidding;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

/**
 * Listener for the video preload phase. It overrides no callbacks.
 */
class VideoEventHandler extends InterstitialAdEventListener {
    final InMobiVideoBidding bidding;

    VideoEventHandler(InMobiVideoBidding bidding) {
        this.bidding = bidding;
    }
}
