/*
 * Ad event listener for an AdmobBanner owner: it mirrors load results into the owner's flags and
 * forwards them to the owner's listener.
 */
package ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class BannerAdListener extends AdListener {
    final AdmobBanner owner;

    BannerAdListener(AdmobBanner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        owner.loaded = false;
        owner.loading = false;
        // The error text joins code and message with a space; for example, code 3 and message m
        // give "3 m".
        owner.listener.onAdError(owner.ad, loadAdError.getCode() + " " + loadAdError.getMessage(), null);
    }

    @Override
    public void onAdLoaded() {
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }

    @Override
    public void onAdOpened() {
        // Opening the ad is reported as a click.
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onAdClosed() {
    }
}
