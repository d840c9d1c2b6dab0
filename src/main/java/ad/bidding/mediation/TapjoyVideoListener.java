/*
 * Turns Tapjoy placement events for the rewarded video into AdsListener calls on the owner's
 * callback with its adData. Ready is set when content arrives and cleared on show, and a dismissal
 * is reported as a reward followed by a close.
 */
package ad.bidding.mediation;

import com.zenratra.utils.LogUtils;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

class TapjoyVideoListener implements TJPlacementListener {
    final TapjoyVideoBidding owner;
    TapjoyVideoListener(TapjoyVideoBidding owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        LogUtils.d("FBTapjoyVideoBidding examplead-bidding, onRequestSuccess.");
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        // Set before notifying, so isReady is true by the time the load-success callback runs.
        owner.ready = true;
        owner.callback.onAdLoadSucceeded(owner.adData);
        LogUtils.d("FBTapjoyVideoBidding examplead-bidding, onContentReady.");
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        owner.ready = false;
        owner.callback.onAdShow(owner.adData);
        LogUtils.d("FBTapjoyVideoBidding examplead-bidding, onContentShow.");
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        // A reward is reported on every dismissal, before the close, so listeners always receive
        // onRewarded first.
        owner.callback.onRewarded(owner.adData);
        owner.callback.onAdClosed(owner.adData);
        LogUtils.d("FBTapjoyVideoBidding examplead-bidding, onContentDismiss.");
    }

    @Override
    public void onClick(TJPlacement tjPlacement) {
        owner.callback.onAdClicked(owner.adData);
        LogUtils.d("FBTapjoyVideoBidding examplead-bidding, onClick.");
    }

}
