/*
 * Turns the rewarded ad's full-screen events into listener calls. Showing and dismissal clear
 * loaded and report onAdShow and onAdClosed, and a show failure clears both flags and reports an
 * error.
 */
package app.ads.provider;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class RewardedFullScreenCallback extends FullScreenContentCallback {

    final RewardedAdProvider owner;


    RewardedFullScreenCallback(RewardedAdProvider provider) {
        this.owner = provider;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        owner.loaded = false;
        owner.loading = false;
        // The code and message are joined with " message: ", so code 0 and message "m" give "0
        // message: m".
        owner.listener.onAdError(owner.ad, adError.getCode() + " message: " + adError.getMessage(), null);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        owner.loaded = false;
        owner.listener.onAdShow(owner.ad);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        owner.loaded = false;

        owner.listener.onAdClosed(owner.ad);
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }
}
