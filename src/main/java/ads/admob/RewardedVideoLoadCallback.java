/*
 * Load callback for AdMobVideo: a failure clears both flags and reports the error, and a success
 * stores the ad and marks it ready.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedVideoLoadCallback extends RewardedAdLoadCallback {

    final AdMobVideo owner;

    RewardedVideoLoadCallback(final AdMobVideo owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " message: " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        owner.rewardedAd = rewardedAd;
        // showCallback is attached to every new ad before loaded is set, so any ad setPage can
        // show reports dismissal and show events back to AdMobVideo.
        owner.rewardedAd.setFullScreenContentCallback(owner.showCallback);
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
