/*
 * Tracks rewarded-video display and dismissal for the owner. Display only clears loaded and sends
 * no onAdShow; hide sends onAdClosed with the owner's adInfo, which needs callback to be set.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.zenratra.utils.LogUtils;

class AppLovinVideoDisplayListener implements AppLovinAdDisplayListener {

    final AppLovinVideoBidding owner;

    AppLovinVideoDisplayListener(AppLovinVideoBidding owner) {
        this.owner = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        owner.loaded = false;
        LogUtils.d("FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 adDisplayed.");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        owner.callback.onAdClosed(owner.adInfo);
        LogUtils.d("FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 adHidden.");
    }

}
