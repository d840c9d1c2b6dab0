/*
 * Forwards MBridge interstitial video events to the owning InterstitialBidding's listener and
 * keeps its active and ready flags in step. Load success marks the ad active and not ready,
 * showing clears active, and close and click are passed on. Video-load, end-card and completion
 * events are only logged.
 */
package mobvista.bidding;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

class InterstitialListener implements InterstitialVideoListener {
    final InterstitialBidding owner;

    InterstitialListener(InterstitialBidding outer) {
        owner = outer;
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        // InterstitialBidding.isExpired returns active, so a loaded ad that has not been shown
        // reports true there.
        owner.active = true;
        owner.ready = false;
        owner.listener.onAdLoadSucceeded(owner.holder);
        LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, onLoadSuccess.");
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, onVideoLoadSuccess.");
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        // Clearing active here makes isExpired return false once the ad is on screen.
        owner.active = false;
        owner.listener.onAdShow(owner.holder);
        LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, onAdShow.");
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaInterstitialBidding  onEndcardShow.");
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // There is no reward check, unlike the rewarded video listener; the close is passed
        // straight on.
        owner.listener.onAdClosed(owner.holder);
        LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, onAdClose.");
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        owner.listener.onAdClicked(owner.holder);
        LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, onVideoAdClicked.");
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaInterstitialBidding onVideoComplete.");
    }
}
