/*
 * Forwards Mintegral interstitial video events to the listener of the owning InterstitialAdapter.
 * Only the video-load callbacks change the adapter's loaded and loading flags. Show, close and
 * click events are passed through, and the remaining events are logged or ignored.
 */
package ads.mobvista;

import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

class InterstitialListener implements InterstitialVideoListener {
    final InterstitialAdapter owner;

    InterstitialListener(InterstitialAdapter interstitialAdapter) {
        owner = interstitialAdapter;
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        owner.listener.onAdShow(owner.ad);
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {
        // The general load success is only logged, because the adapter counts as loaded only once
        // the video itself has loaded.
        LogUtils.d("MobvistaInterstitial" + "onLoadSuccess");
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String msg) {
        owner.loaded = false;
        owner.loading = false;
        // The SDK message is passed as the third argument, behind a fixed reason text.
        owner.listener.onAdLoadFailed(owner.ad, "MoVideo load fail", msg);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // The reward info is ignored here, and only the close is reported.
        owner.listener.onAdClosed(owner.ad);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String msg) {
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaInterstitial" + "onVideoComplete");
    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {
        LogUtils.d("MobvistaInterstitial" + "onEndcardShow");
    }
}
