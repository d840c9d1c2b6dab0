/*
 * Forwards Mintegral reward video events to the owning RewardVideoAdapter. Video-load results and
 * show failures update the adapter's loaded and loading flags. A close may first grant the reward,
 * and clicks and shows go straight to the adapter's listener. The rest is only logged.
 */
package ads.mobvista;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

class RewardListener implements RewardVideoListener {
    final RewardVideoAdapter owner;

    RewardListener(RewardVideoAdapter rewardVideoAdapter) {
        owner = rewardVideoAdapter;
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        owner.listener.onAdShow(owner.ad);
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        // The general load success is only logged, and readiness waits for onVideoLoadSuccess.
        LogUtils.d("MobvistaVideo" + " onLoadSuccess");
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        // Sets loaded to true, which setPage clears again when the ad is shown.
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String msg) {
        owner.loaded = false;
        owner.loading = false;
        // The SDK message is passed as the third argument, after a fixed reason text.
        owner.listener.onAdLoadFailed(owner.ad, "MoVideo load fail", msg);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // A video watched to the end pays the reward, before the close is reported.
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            owner.listener.onRewarded(owner.ad);
        }
        owner.listener.onAdClosed(owner.ad);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String msg) {
        // A failed show clears loaded and loading, so the ad is treated as not ready. Then the
        // listener is told.
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdShowFailed(owner.ad, msg);
        LogUtils.e("MobvistaVideo onShowFail: " + msg);
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaVideo" + " onVideoComplete");
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaVideo" + " onEndcardShow");
    }
}
