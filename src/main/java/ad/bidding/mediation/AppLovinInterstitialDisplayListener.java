/*
 * Reports interstitial display and dismissal to the owner's callback. On display it clears loaded
 * before sending onAdShow, so isLoaded is false once the ad is on screen; on hide it only sends
 * onAdClosed.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.zenratra.utils.LogUtils;

class AppLovinInterstitialDisplayListener implements AppLovinAdDisplayListener {

    final AppLovinInterstitialBidding owner;

    AppLovinInterstitialDisplayListener(AppLovinInterstitialBidding owner) {
        this.owner = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        owner.loaded = false;
        owner.callback.onAdShow(owner.adInfo);
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 adDisplayed.");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        owner.callback.onAdClosed(owner.adInfo);
        LogUtils.d("FBApplovinInterstitialBidding adkit-bidding, applovinbidding 插页 adHidden.");
    }

}
