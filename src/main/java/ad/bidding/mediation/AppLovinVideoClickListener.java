package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.zenratra.utils.LogUtils;

class AppLovinVideoClickListener implements AppLovinAdClickListener {

    /**
     * Passes a click on the AppLovin rewarded video to the owner's callback with the owner's
     * adInfo; callback is read without a null check, so it must be set.
     */
    final AppLovinVideoBidding owner;

    AppLovinVideoClickListener(AppLovinVideoBidding owner) {
        this.owner = owner;
    }

    @Override
    public void adClicked(AppLovinAd appLovinAd) {
        owner.callback.onAdClicked(owner.adInfo);
        LogUtils.d("FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 adClicked.");
    }
}
