/*
 * Receives the result of the load that AppLovinInterstitialBidding.loadBid starts and turns it
 * into owner state and callback events. A received ad is stored and marked loaded before any
 * callback runs, so it stays showable even when the callback is missing or throws. A failure
 * clears loaded. Both paths only log when callback or adInfo is null.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.zenratra.utils.LogUtils;

class AppLovinInterstitialLoadListener implements AppLovinAdLoadListener {

    final AppLovinInterstitialBidding owner;

    AppLovinInterstitialLoadListener(AppLovinInterstitialBidding owner) {
        this.owner = owner;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        owner.ad = ad;
        owner.loaded = true;

        try {
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onAdLoadSucceeded(owner.adInfo);
                LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 adReceived onAdLoadSucceeded.");
            } else {
                LogUtils.e("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 adReceived  callback or adInfo is null.");
            }
        }catch (Exception e) {
            e.printStackTrace();
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onError(owner.adInfo, "FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 adReceivedErrorMsg:  " + e.getMessage(), null);
            }
        }
    }


    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.loaded = false;
        try {
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onError(owner.adInfo, "FBApplovinInterstitialBidding AppovinBidding failedToReceiveAd errorCode:  " + errorCode, null);
                LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 failedToReceiveAd errorCode  " + errorCode);
            } else {
                LogUtils.e("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 failedToReceiveAd  callback or adInfo is null.");
            }
        }catch (Exception e) {
            e.printStackTrace();
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onError(owner.adInfo, "FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 failedToReceiveAdErrorMsg:  " + e.getMessage(), null);
            }
        }
    }

}
