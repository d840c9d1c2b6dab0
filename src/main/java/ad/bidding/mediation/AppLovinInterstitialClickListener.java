/*
 * Forwards a click on the AppLovin interstitial to the owner's callback with the owner's adInfo;
 * callback is read without a null check, so it must already be set.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.zenratra.utils.LogUtils;

class AppLovinInterstitialClickListener implements AppLovinAdClickListener {

    final AppLovinInterstitialBidding owner;

    AppLovinInterstitialClickListener(AppLovinInterstitialBidding owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        owner.callback.onAdClicked(owner.adInfo);
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 adClicked.");
    }
}
