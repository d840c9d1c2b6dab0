/*
 * Enters a HyBid rewarded video into the app's bidding round and shows it if it wins. onShow finds
 * the "hybid" entry in the video bidding config and, when one exists, loads a HyBidRewardedAd for
 * the placement in the holder's ad id. HyBidRewardedListener then sets pullBid, which isLoaded
 * returns, and on success also sets adLoaded and submits a score to AdManager.checkVideoBidding.
 * onLoad reports success only for a loaded, ready ad and marks it active for isExpired; onFailed
 * shows it.
 */
package ad.hybid;

import app.ads.adapter.AdHandler;
import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.common.AdType;

import java.util.List;

import net.pubnative.lite.sdk.rewarded.HyBidRewardedAd;

public class HyBidVideoAd extends AdHandler {
    private HyBidRewardedAd hybidRewarded;
    private final String logTag = "HyBidVideo";
    /**
     * pullBid and adLoaded are package-visible so HyBidRewardedListener can update them.
     */
    boolean pullBid = false;
    private String hybidAdId = null;
    private String placementId = "";//广告位id
    boolean adLoaded = false;

    @Override
    public boolean isExpired() {
        return active;
    }


    private HyBidRewardedAd.Listener rewardedListener = new HyBidRewardedListener(this);
    @Override
    public void onLoad() {
        //通知sdk开始拉取广告
        listener.onAdStartLoad(holder);
        // onLoad goes on only when adLoaded is true. The listener sets it when the bid answers.
        if (adLoaded == false) {
            LogUtils.d(logTag+" zenratra-bidding, load error isloadAds is:  " + adLoaded);
            return;
        }
        // adLoaded alone is not enough: the SDK object must also still report isReady before
        // active is set and success reported.
        if(hybidRewarded == null || hybidRewarded.isReady() == false){
            return;
        }
        //设置状态为活跃状态
        active = true;
        listener.onAdLoadSucceeded(holder);
    }

    @Override
    public void onShow() {
        // The bidding config is looked up by the video type key. If several entries are
        // named "hybid", the last one wins.
        List<PrioritizedAd> bidAds  = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_VIDEO_HASH);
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
            LogUtils.d(logTag+" zenratra-bidding,广告策略没有配置HyBid Video广告,不去加载获取价格...");
            pullBid= true;
            return;
        } else {
            // Same id rule as the interstitial: "hybid_778" gives placement "778"; an id without
            // underscore leaves placementId unchanged.
            String[]  idParts = holder.adId.split("_");
            if(idParts.length > 1) {
                placementId = idParts[1];
            }
            LogUtils.d(logTag+" zenratra-bidding, HyBidVideo广告位id: " + placementId + ",开始获取价格...");
            pullBid = false;
        }
        hybidRewarded = new HyBidRewardedAd(BaseAgent.currentActivity,placementId,rewardedListener);
        hybidRewarded.load();
    }

    @Override
    public void onFailed() {
        // onFailed is what displays the ad; before onShow has started a load there is nothing to
        // show and only a debug line is written.
        if(hybidRewarded != null){
            hybidRewarded.show();
        }else{
            LogUtils.d(logTag+" mRewarded is null");
        }
    }

    @Override
    public boolean isLoaded() {
        return pullBid ;
    }

    @Override
    public String getAdType() {
        return "hybid";
    }
}
