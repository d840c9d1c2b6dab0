/*
 * Runs an InMobi video ad as a bidder, using an InMobiInterstitial. onShow finds the inmobibidding
 * entry in the video bidding config, creates the ad with VideoEventHandler and preloads it; that
 * handler records the bid and sets bidFinished. onLoad then attaches VideoEventAdapter and loads
 * the preloaded ad, and onFailed shows it. The adapter's callbacks keep active up to date and
 * report rewards, and both listeners write bidFinished and active directly.
 */
package ads.inmobi.bidding;

import app.ads.adapter.AdHandler;

import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.inmobi.ads.InMobiInterstitial;
import com.ralvodex.ads.common.AdType;
import com.ralvodex.ads.model.AdBase;

import java.util.List;

public class InMobiVideoBidding extends AdHandler {

    private InMobiInterstitial interstitialAd;
    private final String logTag = "InMoBiVideoBidding";
    private String placementId;
    /**
     * Written by VideoEventHandler on fetch success or failure, hence package-private. It is reset
     * to false each time a preload starts.
     */
    boolean bidFinished = false;

    /**
     * Holds the adId of the last config entry named inmobibidding; it is only read by the null
     * check that gates the preload.
     */
    private String adId;

    /**
     * true when no inmobibidding video entry is configured for bidding, when the bid answered, or
     * when the preload could not start.
     */
    @Override
    public boolean isLoaded() {
        return bidFinished;
    }

    @Override
    public boolean isExpired() {
        // Returns active, which VideoEventAdapter sets true once the load succeeds and false on
        // load failure or dismissal.
        return active;
    }

    @Override
    public void onLoad() {
        // Does nothing until onShow has created the ad.
        if(interstitialAd != null) {
            interstitialAd.setListener(new VideoEventAdapter(this));
            interstitialAd.getPreloadManager().load();
        }
    }

    /**
     * Same flow as the interstitial, but it reads the TYPE_VIDEO_HASH bidding list. Exceptions end
     * the wait for the bid and are reported as an error.
     */
    @Override
    public void onShow() {
        try {
            List<PrioritizedAd> biddingAdsData = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_VIDEO_HASH);
            if (biddingAdsData == null) {
                LogUtils.d(logTag + " adkit-bidding,biddingAdsData集合为空，广告策略没有配置bidding,不去加载获取价格...");
                bidFinished = true;
                return;
            }
            for(AdBase adBase : biddingAdsData){
                if("inmobibidding".equals(adBase.name)){
                    adId = adBase.adId;
                }
            }
            if (adId == null) {
                LogUtils.d(logTag + " adkit-bidding,广告策略没有配置inmobibidding的Video广告,不去加载获取价格...");
                bidFinished = true;
                return;
            }
            // Marks the bid as pending until VideoEventHandler answers or the catch below ends the
            // wait.
            bidFinished = false;
            // "a_456" gives placement 456. A non-numeric part throws NumberFormatException, which
            // the catch reports.
            final String[] placements = holder.adId.split("_");
            if (placements.length >= 2) {
                placementId = placements[1];
            }
            long pidLong = Long.parseLong(placementId);
            LogUtils.d(logTag + " adkit-bidding,开始拉取InMoBiVideoBidding的价格, placementId: " + pidLong);

            interstitialAd = new InMobiInterstitial(BaseAgent.currentActivity, pidLong, new VideoEventHandler(this));
            interstitialAd.getPreloadManager().preload();
        } catch (Exception e) {
            e.printStackTrace();
            bidFinished = true;
            listener.onError(holder, logTag + " adkit-bidding, start preload error", e);
        }
    }

    @Override
    public void onFailed() {
        if(interstitialAd != null) {
            // Shows the ad loaded through onLoad. Without an ad, the handler is marked inactive
            // and an error is reported.
            interstitialAd.show();
        } else {
            active = false;
            listener.onAdError(holder,"show error: InMobiInterstitial is null.",null);
            LogUtils.d(logTag + " adkit-bidding, show() interstitialAd is null.");
        }
    }

    @Override
    public String getAdType() {
        return "inmobibidding";
    }
}
