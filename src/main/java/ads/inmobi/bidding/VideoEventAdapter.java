/*
 * Listener attached by InMobiVideoBidding.onLoad for loading and showing the video. It keeps the
 * bidding's active flag up to date and forwards load, show, reward and close events to the
 * bidding's listener with the holder.
 */
package ads.inmobi.bidding;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.Map;

class VideoEventAdapter extends InterstitialAdEventListener {
    final InMobiVideoBidding bidding;

    VideoEventAdapter(InMobiVideoBidding bidding) {
        this.bidding = bidding;
    }

    /**
     * The winner's ad is loaded: active makes isExpired report it ready to show.
     */
    @Override
    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        bidding.active = true;
        bidding.listener.onAdLoadSucceeded(bidding.holder);
    }

    @Override
    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus status) {
        // A failed load clears active, so isExpired returns false, and reports the status message
        // as an error.
        bidding.active = false;
        bidding.listener.onError(bidding.holder, "InMoBiVideoBidding onAdLoadFailed: " + status.getMessage(), null);
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        bidding.listener.onAdShow(bidding.holder);
    }

    @Override
    public void onRewardsUnlocked(InMobiInterstitial inMobiInterstitial, Map<Object, Object> rewards) {
        // Forwards every rewards-unlocked event; the rewards map is not read.
        bidding.listener.onRewarded(bidding.holder);
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        super.onAdDismissed(inMobiInterstitial);
        // Active is cleared before the host hears of the close, so a dismissed ad no longer
        // reports ready.
        bidding.active = false;
        bidding.listener.onAdClosed(bidding.holder);
        LogUtils.d("InMoBiVideoBidding adkit-bidding, onAdDismissed");
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        // Only logs; the host listener is not told and the bidding's flags stay as they were.
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
        LogUtils.d("InMoBiVideoBidding  onRequestPayloadCreationFailed");
    }
}
