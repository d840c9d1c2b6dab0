/*
 * Forwards an earned reward to the AdMobVideo owner's listener as onRewarded for its ad; the
 * RewardItem's amount and type are not passed on.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class VideoRewardEarnedListener implements OnUserEarnedRewardListener {

    final AdMobVideo owner;

    VideoRewardEarnedListener(final AdMobVideo owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        owner.listener.onRewarded(owner.ad);
    }
}
