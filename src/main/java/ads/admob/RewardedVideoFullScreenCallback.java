/*
 * Show-time events for AdMobVideo's rewarded ad, attached to each ad by RewardedVideoLoadCallback.
 * Dismissal, show failure and display clear the owner's loaded flag and report to its listener;
 * impressions only call the superclass.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedVideoFullScreenCallback extends FullScreenContentCallback {

    final AdMobVideo owner;

    RewardedVideoFullScreenCallback(final AdMobVideo owner) {
        super();
        this.owner = owner;
    }


    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Dismissal leaves loading unchanged, unlike a failed show.
        owner.loaded = false;
        owner.listener.onAdClosed(owner.ad);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        owner.loaded = false;
        owner.loading = false;
        // The error text joins code and message; for example, code 1 gives "1 message: " followed
        // by the SDK text.
        owner.listener.onAdError(owner.ad, adError.getCode() + " message: " + adError.getMessage(), null);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        owner.loaded = false;
        owner.listener.onAdShow(owner.ad);
    }
}
