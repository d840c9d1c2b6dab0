/*
 * Receives the result of a rewarded interstitial load: success stores the ad on the owner,
 * attaches the owner's shared full-screen callback and sets loaded; failure clears both flags and
 * reports the error.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

class RewardedLoadCallback extends RewardedInterstitialAdLoadCallback {
    final AdmobRewardedInterstitial owner;

    RewardedLoadCallback(AdmobRewardedInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        owner.loading = false;
        owner.loaded = false;
        // The error text is the code, " message: ", then the message.
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " message: " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedInterstitialAd ad) {
        super.onAdLoaded(owner.rewardedAd);
        // Each success replaces the stored ad, so only the latest load can be shown.
        owner.rewardedAd = ad;
        owner.rewardedAd.setFullScreenContentCallback(owner.fullScreenCallback);
        owner.loading = false;
        owner.loaded = true;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
