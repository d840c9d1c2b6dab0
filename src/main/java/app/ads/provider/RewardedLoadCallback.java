/*
 * Completes a RewardedAd.load started by its provider: success stores the ad and wires in the
 * provider's fullScreenCallback, and failure reports the code and message. Both paths clear
 * loading.
 */
package app.ads.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

class RewardedLoadCallback extends RewardedAdLoadCallback {
    final RewardedAdProvider owner;

    RewardedLoadCallback(RewardedAdProvider provider) {
        this.owner = provider;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);

        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " message: " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd ad) {
        super.onAdLoaded(ad);
        owner.rewardedAd = ad;
        // The callback is attached before success is reported, so events from an immediate show
        // reach the provider.
        owner.rewardedAd.setFullScreenContentCallback(owner.fullScreenCallback);

        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);

    }
}
