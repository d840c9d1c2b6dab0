/*
 * Enters a HyBid interstitial into the app's bidding round and shows it when it wins. onShow looks
 * for a "hybid" entry in the interstitial bidding config and, if present, starts a HyBid load for
 * the placement taken from the holder's ad id; HyBidInterstitialListener then marks the bid
 * answered and submits a score to AdManager. isLoaded reports whether the bid has answered, onLoad
 * reports success only once the answered ad is ready and marks it active, isExpired returns that
 * active flag, and onFailed shows the ad.
 */
package ad.hybid;

import app.ads.adapter.AdHandler;
import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.common.AdType;

import java.util.List;

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd;

public class HyBidInterstitial extends AdHandler {
    private final String logTag = "HyBidInterstital";
    private HyBidInterstitialAd hybidInterstitial;
    /**
     * Package-visible so HyBidInterstitialListener can set it when the request ends.
     */
    boolean pullBid = false;
    private String hybidAdId = null;
    private String placementId = "";
    @Override
    public boolean isLoaded() {

        // This is false only while a HyBid bid request is in flight. It turns true when bidding is
        // skipped or the request answered.
        return pullBid;
    }
    @Override
    public boolean isExpired() {
        return active;
    }
    private HyBidInterstitialAd.Listener adListener = new HyBidInterstitialListener(this);
    @Override
    public void onLoad() {
        //通知sdk开始拉取广告
        listener.onAdStartLoad(holder);
        if (pullBid == false) {
            LogUtils.d(logTag+" zenratra-bidding, load error isPullBid is:  " + pullBid);
            return;
        }
        // A bid that answered with a failure leaves the ad not ready, so onLoad returns here after
        // only the start notice.
        if(hybidInterstitial == null || hybidInterstitial.isReady() == false){
            return;
        }
        //设置状态为活跃状态
        active = true;
        listener.onAdLoadSucceeded(holder);
    }
    @Override
    public void onShow() {
        List<PrioritizedAd> bidAds  = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_INTERSTITIAL_HASH);
        if(bidAds != null) {
            for(PrioritizedAd ad: bidAds){
                if("hybid".equals(ad.name)){
                    hybidAdId = ad.adId;
                }
            }
        } else {
            LogUtils.d(logTag+" zenratra-bidding,biddingAdsData集合为空，广告策略没有配置bidding,不去加载获取价格...");
            pullBid= true;
            return;
        }
        if (hybidAdId == null) {
            LogUtils.d(logTag+" zenratra-bidding,广告策略没有配置HyBid Interstitial广告,不去加载获取价格...");
            pullBid= true;
            return;
        } else {
            // Only the second "_"-separated part is used: "hybid_778" gives "778" and "hybid_7_8"
            // gives "7"; without an underscore placementId keeps its previous value, initially
            // empty.
            String[]  idParts = holder.adId.split("_");
            if(idParts.length > 1) {
                placementId = idParts[1];
            }
            LogUtils.d(logTag+" zenratra-bidding, HyBidInterstitial广告位id: " + placementId + ",开始获取价格...");
            pullBid = false;
        }
        hybidInterstitial = new HyBidInterstitialAd(BaseAgent.currentActivity, placementId,adListener);
        hybidInterstitial.load();

    }

    @Override
    public void onFailed() {
        if(hybidInterstitial != null){
            hybidInterstitial.show();
        }else{
            LogUtils.d(logTag+" mInterstitial is null");
        }
    }

    @Override
    public String getAdType() {
        return "hybid";
    }
}
