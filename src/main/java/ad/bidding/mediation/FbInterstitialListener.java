/*
 * Relays Facebook interstitial events to the owner's callback with the owner's adData and keeps
 * the owner's ready flag. ready becomes true only in onAdLoaded and is cleared on error or
 * dismissal. Display, click and close are forwarded, and the impression event is only logged.
 */
package ad.bidding.mediation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.zenratra.utils.LogUtils;

class FbInterstitialListener implements InterstitialAdListener {

    final FacebookInterstitialBidding owner;

    FbInterstitialListener(FacebookInterstitialBidding owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A load counts only when the owner's interstitialAd is non-null and reports isAdLoaded;
        // otherwise the callback gets onError and ready is false.
        if (owner.interstitialAd != null && owner.interstitialAd.isAdLoaded()) {
            owner.ready = true;
            owner.callback.onAdLoadSucceeded(owner.adData);
            LogUtils.d("FBInterstitialBidding adkit-bidding, onAdLoadSucceeded.");
        } else {
            owner.ready = false;
            owner.callback.onError(owner.adData," isAdLoaded is false",null);
            LogUtils.d("FBInterstitialBidding adkit-bidding, onAdLoaded is false.");
        }

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        owner.ready = false;
        owner.callback.onError(owner.adData," adError: "+adError.getErrorMessage(),null);
        LogUtils.d("FBInterstitialBidding adkit-bidding, onAdError.");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogUtils.d("FBInterstitialBidding adkit-bidding, onAdShow.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // ready is cleared on dismissal, so the ad already shown no longer counts as ready.
        owner.ready = false;
        owner.callback.onAdClosed(owner.adData);
        LogUtils.d("FBInterstitialBidding adkit-bidding, onAdClosed.");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        owner.callback.onAdShow(owner.adData);
        LogUtils.d("FBInterstitialBidding adkit-bidding, onInterstitialDisplayed.");
    }

    @Override
    public void onAdClicked(Ad ad) {
        owner.callback.onAdClicked(owner.adData);
        LogUtils.d("FBInterstitialBidding adkit-bidding, onAdClicked.");
    }
}
