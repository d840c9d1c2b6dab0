/*
 * Receives the result of a rewarded video load, stores the ad on the owning TouTiaoRewardVideoAd
 * and reports success or failure to its listener.
 */
package ads.toutiao;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class TouTiaoRewardListener implements TTAdNative.RewardVideoAdListener {

    final TouTiaoRewardVideoAd parent;

    TouTiaoRewardListener(TouTiaoRewardVideoAd parent) {

        this.parent = parent;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

        if (ad == null) {

            parent.loaded = false;
            parent.loading = false;
            parent.listener.onFailed(parent.ad,"TTRewardVideoAd is null", null);
            return;
        }

        parent.rewardAd = ad;

        parent.loaded = true;
        parent.loading = false;
        parent.listener.onAdLoadSucceeded(parent.ad);
        // Attaching the interaction listener here lets show, click, close and verified rewards
        // reach the adapter's listener.
        parent.rewardAd.setRewardAdInteractionListener(parent.interactionListener);
    }
}
