/*
 * Handles reward validation results for a shown AppLovin video. Only a verified reward reaches the
 * adapter's listener, as onRewarded. Over-quota, rejected and failed-validation outcomes are only
 * logged, the failure together with its error code, and their maps are not read.
 */
package app.ads.applovin;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.zenratra.utils.LogUtils;

import java.util.Map;

class VideoRewardListener implements AppLovinAdRewardListener {
    final ApplovinVideoAd owner;

    VideoRewardListener(ApplovinVideoAd adapter) {
        owner = adapter;
    }

    @Override
    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
        LogUtils.d("AppLovinVideo userOverQuota");
    }

    @Override
    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
        LogUtils.d("AppLovinVideo userRewardRejected");
    }

    @Override
    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
        LogUtils.d("AppLovinVideo userRewardVerified success.");
        owner.listener.onRewarded(owner.ad);
    }

    @Override
    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
        LogUtils.d("AppLovinVideo validationRequestFailed: " + errorCode);
    }
}
