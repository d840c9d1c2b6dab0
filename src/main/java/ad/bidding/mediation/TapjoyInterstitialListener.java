/*
 * Turns Tapjoy placement events for the interstitial into AdsListener calls on the owner's
 * callback with its adData. It sets the owner's ready flag when content is ready and clears it as
 * soon as content is shown.
 */
package ad.bidding.mediation;

import com.zenratra.utils.LogUtils;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class TapjoyInterstitialListener implements TJPlacementListener {
    final TapjoyInterstitialBidding owner;
    TapjoyInterstitialListener(TapjoyInterstitialBidding owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        LogUtils.d("FBTapjoyInterstitialBidding examplead-bidding, onRequestSuccess.");
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        // Set before notifying so a callback that checks isReady already sees true.
        owner.ready = true;
        owner.callback.onAdLoadSucceeded(owner.adData);
        LogUtils.d("FBTapjoyInterstitialBidding examplead-bidding, onAdLoadSucceeded.");
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        // Cleared on show rather than on dismiss, so isReady is false for the whole time the ad is
        // on screen.
        owner.ready = false;
        owner.callback.onAdShow(owner.adData);
        LogUtils.d("FBTapjoyInterstitialBidding examplead-bidding, onAdShow.");
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        // Reports only the close; the ready flag was already cleared when the content was shown.
        owner.callback.onAdClosed(owner.adData);
        LogUtils.d("FBTapjoyInterstitialBidding examplead-bidding, onAdClosed.");
    }

    @Override
    public void onClick(TJPlacement tjPlacement) {
        owner.callback.onAdClicked(owner.adData);
        LogUtils.d("FBTapjoyInterstitialBidding examplead-bidding, onClick.");
    }

}
