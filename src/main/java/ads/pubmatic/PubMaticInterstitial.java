/*
 * Runs a PubMatic OpenWrap interstitial as a bidding source, with calls in a set order. onShow
 * looks for a PubMatic entry in the bidding config, builds a POBInterstitial from the holder's ad
 * id and requests a bid; PubMaticInterstitialBidListener records the price on the holder and sets
 * bidFinished. onLoad then attaches the ad listeners and asks the SDK for the creative, and
 * onFailed shows it. The inner listener sets the inherited active flag when a ready creative
 * arrives and clears it on open or close, and isExpired returns that flag.
 */
package ads.pubmatic;

import app.ads.adapter.AdHandler;
import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.pubmatic.sdk.openwrap.interstitial.POBInterstitial;
import com.ralvodex.ads.common.AdType;

import java.util.List;

public class PubMaticInterstitial extends AdHandler {

    private POBInterstitial interstitial;
    private final String TAG = "PubMaticInterstitial";

    /**
     * Set when bidding config has no PubMatic entry, cleared when a bid request starts and set
     * again when the bid answers or the profile id is not a number; isLoaded returns it.
     */
    boolean  bidFinished = false;
    /**
     * Holds the adId of a PubMatic entry found in the interstitial bidding list; onShow uses it
     * only through its null check.
     */
    private String biddingAdId = null;


    /**
     * Filled by onShow from the holder's adId; the empty defaults stay when that id has fewer than
     * three parts.
     */
    private String publisherId;
    private String profileId;
    private String adSlotId;


    public PubMaticInterstitial() {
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
        return  active;
    }

    @Override
    public void onLoad() {
        listener.onAdStartLoad(this.holder);
        LogUtils.d("PubMaticInterstitial zenratra-bidding, PubMaticInterstitial 开始加载广告...");
        // interstitial stays null until onShow has built it, so calling onLoad before any bid
        // request only logs.
        if (interstitial != null){
            // Set a listener to handle ad events
            interstitial.setListener(new InterstitialAdListener());
            interstitial.setVideoListener(new InterstitialVideoListener());
            interstitial.proceedToLoadAd();
        }else {
            LogUtils.d("PubMaticInterstitial zenratra-bidding, load interstitial is null.");
        }
    }

    @Override
    public void onShow() {

        List<PrioritizedAd> biddingAdsData = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_INTERSTITIAL_HASH);
        if (null != biddingAdsData) {
            // If several entries are named pubmatic, the adId of the last one is kept.
            for (PrioritizedAd bean : biddingAdsData) {
                if ("pubmatic".equals(bean.name)) {
                    biddingAdId = bean.adId;
                }
            }
            // A bidding list without a PubMatic entry counts as settled, so isLoaded turns true
            // without any request.
            if(null == biddingAdId){
                LogUtils.d("PubMaticInterstitial zenratra-bidding,广告策略没有配置PubMatic Interstitial广告,不去加载获取价格...");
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
            LogUtils.d("PubMaticInterstitial zenratra-bidding, PubMaticInterstitial广告位id: "+this.holder.adId+",开始获取价格...");
            // Cleared before the request, so isLoaded stays false until the bid listener answers.
            bidFinished = false;
            // Integer.valueOf throws NumberFormatException when profileId is not a number,
            // including the empty default: then no bid will answer, as when the bid fails.
            try {
                interstitial = new POBInterstitial(BaseAgent.currentActivity, publisherId, Integer.valueOf(profileId), adSlotId);
            } catch (NumberFormatException e) {
                bidFinished = true;
                listener.onAdError(holder, "PubMaticInterstitial zenratra-bidding, profileId is not a number: " + profileId, e);
                return;
            }


            // The bid listener is attached before loadAd so that the bid result reaches
            // PubMaticInterstitialBidListener.
            interstitial.setBidEventListener(new PubMaticInterstitialBidListener(this));
            interstitial.loadAd();
        }else {
            LogUtils.d("PubMaticInterstitial zenratra-bidding,biddingAdsData集合为空，广告策略没有配置bidding,不去加载获取价格...");
            bidFinished = true;
        }
    }

    @Override
    public void onFailed() {
        // Shows the creative fetched through onLoad; an exception from show is printed and
        // swallowed.
        try {
            if (interstitial != null){
                interstitial.show();
            }else {
                LogUtils.d("PubMaticInterstitial zenratra-bidding, show interstitial is null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdType() {
        return "pubmatic";
    }

    private class InterstitialAdListener extends POBInterstitial.POBInterstitialListener{
        @Override
        public void onAdReceived(POBInterstitial pobInterstitial) {
            // Success needs both an existing interstitial and the SDK's isReady; otherwise the
            // receipt is reported as a no-fill load failure.
            if (interstitial != null && interstitial.isReady()){
                // active is set only here and is what isExpired returns; ready is cleared in both
                // branches.
                active = true;
                ready = false;
                listener.onAdLoadSucceeded(holder);
            }else{
                LogUtils.d("PubMaticInterstitial zenratra-bidding, interstitial is null or isReady is false.");
                active = false;
                ready = false;
                listener.onAdLoadFailed(holder,"no fill",null);
            }
            LogUtils.d("PubMaticInterstitial zenratra-bidding, onAdReceived ");
        }

        @Override
        public void onAdOpened(POBInterstitial pobInterstitial) {
            // Opening and closing both clear active, so isExpired is false once the ad has been
            // displayed.
            active = false;
            listener.onAdShow(holder);
            LogUtils.d("PubMaticInterstitial zenratra-bidding, onAdOpened");
        }

        @Override
        public void onAdClosed(POBInterstitial pobInterstitial) {
            listener.onAdClosed(holder);
            active = false;
            LogUtils.d("PubMaticInterstitial zenratra-bidding, onAdClosed");
        }

        @Override
        public void onAppLeaving(POBInterstitial pobInterstitial) {
            LogUtils.d("PubMaticInterstitial zenratra-bidding, onAppLeaving.");
        }

        @Override
        public void onAdClicked(POBInterstitial pobInterstitial) {
            listener.onAdClicked(holder);
            LogUtils.d("PubMaticInterstitial zenratra-bidding, onAdClicked");
        }
    }

    private class InterstitialVideoListener extends POBInterstitial.POBVideoListener{
        @Override
        public void onVideoPlaybackCompleted(POBInterstitial pobBaseAd) {
            LogUtils.d("PubMaticInterstitial zenratra-bidding,onVideoPlaybackCompleted");
        }
    }

}
