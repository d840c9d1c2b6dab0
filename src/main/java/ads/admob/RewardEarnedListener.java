/*
 * Forwards the reward event to the owner's listener as onRewarded; the reward's type and amount
 * are not passed on.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardEarnedListener implements OnUserEarnedRewardListener {
    final AdmobRewardedInterstitial owner;

    RewardEarnedListener(AdmobRewardedInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        owner.listener.onRewarded(owner.ad);
    }
}
