/*
 * Maps AppLovin reward validation results to the owner's callback. Only userRewardVerified reaches
 * the callback, as onRewarded with the owner's adInfo. Over quota, rejected and failed validation
 * are only logged, so in those cases the callback gets no reward event at all.
 */
package ad.bidding.mediation;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.zenratra.utils.LogUtils;

import java.util.Map;

class AppLovinVideoRewardListener implements AppLovinAdRewardListener {

    final AppLovinVideoBidding owner;

    AppLovinVideoRewardListener(AppLovinVideoBidding owner) {
        this.owner = owner;
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        LogUtils.d("FBApplovinVideoBidding adkit-bidding 激励视频, userOverQuota");
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        LogUtils.d("FBApplovinVideoBidding adkit-bidding 激励视频, userRewardRejected");
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        LogUtils.d("FBApplovinVideoBidding adkit-bidding 激励视频, userRewardVerified success.");
        owner.callback.onRewarded(owner.adInfo);
        LogUtils.d("FBApplovinVideoBidding adkit-bidding 激励视频, onAdRewarded.");
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        // errorCode appears only in the log.
        LogUtils.d("FBApplovinVideoBidding adkit-bidding 激励视频, validationRequestFailed: "+errorCode);
    }

}
