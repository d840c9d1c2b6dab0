/*
 * Listener attached by InMobiInterstitialBidding.onLoad for the load and show phase. It keeps the
 * bidding's active flag up to date and forwards load, show and close events to the bidding's
 * listener with its holder.
 */
package ads.inmobi.bidding;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

class InterstitialEventAdapter extends InterstitialAdEventListener {
    final InMobiInterstitialBidding bidding;

    InterstitialEventAdapter(InMobiInterstitialBidding bidding) {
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
        // Clearing active keeps isExpired false, so the failed ad is not reported ready, and the
        // status message goes to the error callback.
        bidding.active = false;
        bidding.listener.onError(bidding.holder, "InMoBiInterstitialBidding onAdLoadFailed: " + status.getMessage(), null);
    }

    @Override
    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial, AdMetaInfo adMetaInfo) {
        bidding.listener.onAdShow(bidding.holder);
    }

    @Override
    public void onAdDismissed(@NonNull InMobiInterstitial inMobiInterstitial) {
        // The base listener runs first, then active is cleared before the host is told of the
        // close, so a dismissed ad no longer reports ready.
        super.onAdDismissed(inMobiInterstitial);
        bidding.active = false;
        bidding.listener.onAdClosed(bidding.holder);
        LogUtils.d("InMoBiInterstitialBidding adkit-bidding, onAdDismissed");
    }

    @Override
    public void onRequestPayloadCreationFailed(@NonNull InMobiAdRequestStatus inMobiAdRequestStatus) {
        // Only logs: no error reaches the host listener, and active and bidFinished are left
        // unchanged.
        super.onRequestPayloadCreationFailed(inMobiAdRequestStatus);
        LogUtils.d("InMoBiInterstitialBidding adkit-bidding, onRequestPayloadCreationFailed");
    }
}
