/*
 * Maps SDK interstitial callbacks onto the owning FineInterstitialAd. A successful load sets
 * loaded and reports success. Show, close and error each clear both loaded and loading before
 * reporting, so the owner needs a fresh load after any of them. Clicks are only passed on.
 */
package ads.fineadboost;

import com.ralvodex.adboost.listener.BaseAdListener;

class FineInterstitialListener extends BaseAdListener {
    final FineInterstitialAd owner;
    FineInterstitialListener(FineInterstitialAd owner) {
        this.owner = owner;
    }
    @Override
    public void onAdLoaded() {
        owner.loaded = true;
        owner.loading = false;
        owner.listener.onAdLoadSucceeded(owner.ad);
    }

    @Override
    public void onAdShow() {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdShow(owner.ad);
    }

    @Override
    public void onAdClicked() {
        owner.listener.onAdClicked(owner.ad);
    }

    @Override
    public void onAdClosed() {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdClosed(owner.ad);
    }

    @Override
    public void onAdError(String msg) {
        owner.loaded = false;
        owner.loading = false;
        owner.listener.onAdLoadFailed(owner.ad,msg,null);
    }
}
