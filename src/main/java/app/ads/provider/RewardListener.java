/*
 * Forwards the earned-reward event to the provider's listener as onRewarded; the reward item's
 * type and amount are not passed on. It is attached when setPage shows the ad.
 */
package app.ads.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardListener implements OnUserEarnedRewardListener {
    final RewardedAdProvider owner;

    RewardListener(RewardedAdProvider provider) {
        this.owner = provider;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Handle the reward.
        owner.listener.onRewarded(owner.ad);
    }
}
