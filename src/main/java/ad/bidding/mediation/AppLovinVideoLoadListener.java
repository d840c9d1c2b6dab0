/*
 * Turns the result of AppLovinVideoBidding's token load into owner state and callback events. On
 * success loaded and ad are set before the callback, so isLoaded is true and show works even if
 * the callback is null or throws. On failure loaded becomes false and ad keeps the null that
 * loadBid gave it. Both paths only log when callback or adInfo is null.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.zenratra.utils.LogUtils;

class AppLovinVideoLoadListener implements AppLovinAdLoadListener {

    final AppLovinVideoBidding owner;

    AppLovinVideoLoadListener(AppLovinVideoBidding owner) {
        this.owner = owner;
    }

    @Override
    public void adReceived(AppLovinAd appLovinAd) {
        owner.loaded = true;
        owner.ad = appLovinAd;
        try {
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onAdLoadSucceeded(owner.adInfo);
                LogUtils.d("FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 adReceived onAdLoadSucceeded.");
            } else {
                LogUtils.e("FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 adReceived  callback or adInfo is null.");
            }
        }catch (Exception e) {
            e.printStackTrace();
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onError(owner.adInfo, "FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 adReceivedErrorMsg:  " + e.getMessage(), null);
            }
        }
    }


    @Override
    public void failedToReceiveAd(int errorCode) {
        owner.loaded = false;

        try {
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onError(owner.adInfo, "FBApplovinVideoBidding AppovinBidding failedToReceiveAd errorCode:  " + errorCode, null);
                LogUtils.d("FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 failedToReceiveAd errorCode  " + errorCode);
            } else {
                LogUtils.e("FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 failedToReceiveAd  callback or adInfo is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (owner.callback != null && owner.adInfo != null) {
                owner.callback.onError(owner.adInfo, "FBApplovinVideoBidding adkit-bidding, applovinbidding 激励视频 failedToReceiveAdErrorMsg:  " + e.getMessage(), null);
            }
        }
    }

}
