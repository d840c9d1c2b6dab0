/*
 * Turns full-screen events of a shown rewarded interstitial into listener calls, clearing loaded
 * on show, dismissal and show failure so isAdReady reads false once the ad has been used.
 */
package ads.admob;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedFullScreenCallback extends FullScreenContentCallback {
    final AdmobRewardedInterstitial owner;

    RewardedFullScreenCallback(AdmobRewardedInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.loading = false;
        owner.loaded = false;
        owner.listener.onAdClosed(owner.ad);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        owner.loading = false;
        owner.loaded = false;
        // The error text is the code, then " message: ", then the message.
        owner.listener.onAdError(owner.ad, adError.getCode() + " message: " + adError.getMessage(), null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        owner.loaded = false;
        owner.listener.onAdShow(owner.ad);
    }
}
