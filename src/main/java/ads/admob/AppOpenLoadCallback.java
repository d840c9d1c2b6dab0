/*
 * Load callback for AdMobSplash: records success or failure in the owner's flags and reports it to
 * the owner's listener.
 */
package ads.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback{

    final AdMobSplash owner;

    AppOpenLoadCallback(final AdMobSplash owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        owner.loaded = false;
        owner.loading = false;
        // Errors pass only the SDK message and no throwable.
        owner.listener.onAdError(owner.ad, loadAdError.getMessage(), null);
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        super.onAdLoaded(owner.appOpenAd);
        owner.loaded = true;
        owner.loading = false;
        // The ad is stored before onAdLoadSucceeded, so listeners that call isAdLoaded see true.
        owner.appOpenAd = appOpenAd;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }
}
