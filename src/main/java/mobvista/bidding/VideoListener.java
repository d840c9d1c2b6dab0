/*
 * Forwards MBridge rewarded video events to the owning VideoBidding's listener and keeps its
 * active and ready flags in step. Load success marks the ad active and not ready, showing clears
 * active, closing may first grant the reward, and clicks are passed on. Video-load, end-card and
 * completion events are only logged.
 */
package mobvista.bidding;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

class VideoListener implements RewardVideoListener {
    final VideoBidding owner;

    VideoListener(VideoBidding outer) {
        owner = outer;
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        // VideoBidding.isExpired returns active, so it reads true while the loaded ad waits to be
        // shown.
        owner.active = true;
        owner.ready = false;
        owner.listener.onAdLoadSucceeded(owner.holder);
        LogUtils.d("MobvistaVideoBidding zenratra-bidding, onLoadSuccess.");
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaVideoBidding zenratra-bidding, onVideoLoadSuccess.");
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        owner.active = false;
        owner.listener.onAdShow(owner.holder);
        LogUtils.d("MobvistaVideoBidding zenratra-bidding, onAdShow.");
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaVideoBidding  onEndcardShow.");
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // A video watched to the end pays the reward, before the close is reported.
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            owner.listener.onRewarded(owner.holder);
        }
        // The close is reported whether or not the reward was paid, and a null rewardInfo counts
        // as not completed.
        owner.listener.onAdClosed(owner.holder);
        LogUtils.d("MobvistaVideoBidding zenratra-bidding, onAdClose.");
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        owner.listener.onAdClicked(owner.holder);
        LogUtils.d("MobvistaVideoBidding zenratra-bidding, onVideoAdClicked.");
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaVideoBidding onVideoComplete.");
    }
}
