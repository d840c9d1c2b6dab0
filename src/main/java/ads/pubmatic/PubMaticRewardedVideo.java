/*
 * Runs a PubMatic OpenWrap rewarded ad as a bidding source, with calls in a set order. onShow
 * looks for a PubMatic entry in the video bidding config, gets a POBRewardedAd for the holder's ad
 * id and requests a bid; PubMaticRewardedBidListener records the price and sets bidFinished.
 * onLoad then attaches the ad listener and asks the SDK for the creative, onFailed shows it, and a
 * granted reward is passed on as onRewarded. The inner listener sets the inherited active flag
 * when a ready ad arrives and clears it on open or close, and isExpired returns that flag.
 */
package ads.pubmatic;

import androidx.annotation.NonNull;

import app.ads.adapter.AdHandler;
import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.pubmatic.sdk.rewardedad.POBReward;
import com.pubmatic.sdk.rewardedad.POBRewardedAd;
import com.ralvodex.ads.common.AdType;

import java.util.List;

public class PubMaticRewardedVideo extends AdHandler {

    private POBRewardedAd rewardedAd;
    private final String TAG = "PubMaticVideo";

    /**
     * Set when bidding config has no PubMatic entry, cleared when a bid request starts and set
     * again when the bid answers or the profile id is not a number; isLoaded returns it.
     */
    boolean  bidFinished = false;
    /**
     * Holds the adId of a PubMatic entry found in the video bidding list; onShow uses it only
     * through its null check.
     */
    private String biddingAdId = null;


    /**
     * Filled by onShow from the holder's adId; the empty defaults stay when that id has fewer than
     * three parts.
     */
    private String publisherId;
    private String profileId;
    private String adSlotId;


    public PubMaticRewardedVideo() {
        publisherId = "";
        profileId = "";
        adSlotId = "";
    }

    @Override
    public boolean isLoaded() {
        // True once bidding has settled, either because it was skipped or because the bid
        // answered, with or without a price.
        return bidFinished;
    }

    @Override
    public boolean isExpired() {
        return active;
    }

    @Override
    public void onLoad() {
        listener.onAdStartLoad(this.holder);
        LogUtils.d("PubMaticVideo zenratra-bidding, PubMaticVideo 开始加载广告...");
        // rewardedAd stays null until onShow has obtained it, so calling onLoad before any bid
        // request only logs.
        if (rewardedAd != null){
            // Set a listener to handle ad events
            rewardedAd.setListener(new RewardedAdListener());
            rewardedAd.proceedToLoadAd();
        }else {
            LogUtils.d("PubMaticVideo zenratra-bidding, load rewardedAd is null.");
        }
    }

    @Override
    public void onShow() {

        // Entries come from the video bidding list. A null list means no bidding config, so
        // no request is made.
        List<PrioritizedAd> biddingAdsData = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_VIDEO_HASH);
        if (null != biddingAdsData) {
            for (PrioritizedAd bean : biddingAdsData) {
                // If several entries are named pubmatic, the adId of the last one is kept.
                if ("pubmatic".equals(bean.name)) {
                    biddingAdId = bean.adId;
                }
            }
            // A video bidding list without a PubMatic entry counts as settled, so isLoaded turns
            // true without any request.
            if(null == biddingAdId){
                LogUtils.d("PubMaticVideo zenratra-bidding,广告策略没有配置PubMatic Video广告,不去加载获取价格...");
                bidFinished = true;
                return;
            }
            // adId is "publisherId_profileId_adSlotId"
            String[] parts = this.holder.adId.split("_");
            // For example "pub_1234_slot" splits into publisherId pub, profileId 1234 and adSlotId
            // slot; parts past the third are ignored, and fewer than three parts leave the fields
            // as they were.
            if (parts.length >= 3) {
                publisherId = parts[0];
                profileId = parts[1];
                adSlotId = parts[2];
            }
            LogUtils.d("PubMaticVideo zenratra-bidding, PubMaticVideo广告位id: "+this.holder.adId+",开始获取价格...");
            // Cleared before the request, so isLoaded stays false until the bid listener answers.
            bidFinished = false;
            // Integer.valueOf throws NumberFormatException when profileId is not a number,
            // including the empty default: then no bid will answer, as when the bid fails.
            try {
                // Each successful call replaces rewardedAd with an object for the activity that is
                // current at this moment.
                rewardedAd = POBRewardedAd.getRewardedAd(BaseAgent.currentActivity, publisherId, Integer.valueOf(profileId), adSlotId);
            } catch (NumberFormatException e) {
                bidFinished = true;
                listener.onAdError(holder, "PubMaticVideo zenratra-bidding, profileId is not a number: " + profileId, e);
                return;
            }

            // The bid listener is attached before loadAd so that the bid result reaches
            // PubMaticRewardedBidListener.
            rewardedAd.setBidEventListener(new PubMaticRewardedBidListener(this));
            rewardedAd.loadAd();
        }else {
            LogUtils.d("PubMaticVideo zenratra-bidding,biddingAdsData集合为空，广告策略没有配置bidding,不去加载获取价格...");
            bidFinished = true;
        }
    }

    @Override
    public void onFailed() {
        // Shows the rewarded ad fetched through onLoad; an exception from show is printed and
        // swallowed.
        try {
            if (rewardedAd != null){
                rewardedAd.show();
            }else {
                LogUtils.d("PubMaticVideo zenratra-bidding, show rewardedAd is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdType() {
        return "pubmatic";
    }

    private class RewardedAdListener extends POBRewardedAd.POBRewardedAdListener {
        @Override
        public void onAdReceived(@NonNull POBRewardedAd ad) {
            LogUtils.d("PubMaticVideo zenratra-bidding, onAdReceived ");
            // Checks the ad passed to the callback, not the field; an ad that is not ready is
            // reported as a no-fill load failure.
            if (ad != null && ad.isReady()){
                // active is set only here and is what isExpired returns; ready is cleared in both
                // branches.
                active = true;
                ready = false;
                listener.onAdLoadSucceeded(holder);
            }else{
                LogUtils.d("PubMaticVideo zenratra-bidding, interstitial is null or isReady is false.");
                active = false;
                ready = false;
                listener.onAdLoadFailed(holder," no fill  ",null);
            }
        }

        @Override
        public void onAdClicked(@NonNull POBRewardedAd rewardedAd) {
            listener.onAdClicked(holder);
            LogUtils.d("PubMaticVideo zenratra-bidding, onAdClicked");
        }

        @Override
        public void onAdOpened(@NonNull POBRewardedAd rewardedAd) {
            // Opening and closing both clear active, so isExpired is false once the ad has been
            // displayed.
            active = false;
            listener.onAdShow(holder);
            LogUtils.d("PubMaticVideo zenratra-bidding, onAdOpened");
        }

        @Override
        public void onAdClosed(@NonNull POBRewardedAd rewardedAd) {
            listener.onAdClosed(holder);
            active = false;
            LogUtils.d("PubMaticVideo zenratra-bidding, onAdClosed");
        }

        @Override
        public void onAdExpired(@NonNull POBRewardedAd rewardedAd) {
            LogUtils.d("PubMaticVideo zenratra-bidding, onAdExpired.");
        }

        @Override
        public void onAppLeaving(@NonNull POBRewardedAd rewardedAd) {
            LogUtils.d("PubMaticVideo zenratra-bidding, onAppLeaving.");
        }

        @Override
        public void onReceiveReward(@NonNull POBRewardedAd rewardedAd, @NonNull POBReward reward) {
            // The only place a reward reaches the app listener; the reward details are only
            // logged.
            listener.onRewarded(holder);
            LogUtils.d("PubMaticVideo zenratra-bidding, onReceiveReward " + reward);
        }
    }
}
