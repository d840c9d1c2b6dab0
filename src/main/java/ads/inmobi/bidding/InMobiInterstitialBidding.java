/*
 * Runs an InMobi interstitial as a bidder in two phases. onShow finds the inmobibidding entry in
 * the interstitial bidding config, builds an InMobiInterstitial with InterstitialEventHandler and
 * preloads it. That handler sets bidFinished and reports the bid price. onLoad then attaches
 * InterstitialEventAdapter and loads the preloaded ad, whose callbacks set active, and onFailed
 * shows it. Both listeners write the bidFinished and active fields directly.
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

public class InMobiInterstitialBidding extends AdHandler {

    private InMobiInterstitial interstitialAd;
    private final String logTag = "InMoBiInterstitialBidding";
    private String placementId;
    /**
     * Package-private so the event handler can set it when the fetch answers; false while a
     * preload waits for its bid.
     */
    boolean bidFinished = false;

    private String adId = null;

    /**
     * Returns bidFinished. It is true when no inmobibidding interstitial is configured for bidding, when
     * the bid answered, or when the preload could not start.
     */
    @Override
    public boolean isLoaded() {
        return bidFinished;
    }

    @Override
    public boolean isExpired() {
        return active;
    }

    @Override
    public void onLoad() {
        // Null until onShow has created the ad, so calling onLoad first does nothing.
        if (interstitialAd != null) {
            LogUtils.d(logTag + " adkit-bidding, 开始加载inmobi广告.");
            // Replaces the listener given at creation, so load, show and dismiss events go to the
            // adapter instead of the bid handler.
            interstitialAd.setListener(new InterstitialEventAdapter(this));
            interstitialAd.getPreloadManager().load();
        }
    }

    /**
     * Finds the inmobibidding entry in the interstitial bidding list, then creates and preloads
     * the ad. Any exception, including a non-numeric placement, ends the wait for the bid and is
     * reported as an error.
     */
    @Override
    public void onShow() {
        try {
            List<PrioritizedAd> biddingAdsData = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_INTERSTITIAL_HASH);
            if (biddingAdsData == null) {
                LogUtils.d(logTag + " adkit-bidding,biddingAdsData集合为空，广告策略没有配置bidding,不去加载获取价格...");
                bidFinished = true;
                return;
            }
            // There is no break, so if several entries are named inmobibidding, the last one's
            // adId is kept.
            for (AdBase adBase : biddingAdsData) {
                if ("inmobibidding".equals(adBase.name)) {
                    adId = adBase.adId;
                }
            }
            if (adId == null) {
                LogUtils.d(logTag + " adkit-bidding,广告策略没有配置inmobibidding的Interstitial广告,不去加载获取价格...");
                bidFinished = true;
                return;
            }
            bidFinished = false;
            // Only the second underscore-separated part is used, so "x_123_9" gives 123. With no
            // underscore, placementId is not assigned here, and Long.parseLong of null throws
            // NumberFormatException, which the catch reports.
            final String[] placements = holder.adId.split("_");
            if (placements.length >= 2) {
                placementId = placements[1];
            }
            long pidLong = Long.parseLong(placementId);
            LogUtils.d(logTag + " adkit-bidding,开始拉取InMoBiInterstitialBidding的价格, placementId: " + pidLong);
            interstitialAd = new InMobiInterstitial(BaseAgent.currentActivity, pidLong, new InterstitialEventHandler(this));

            interstitialAd.getPreloadManager().preload();

        } catch (Exception e) {
            e.printStackTrace();
            bidFinished = true;
            listener.onError(holder, logTag + " adkit-bidding, start preload error", e);
        }
    }

    @Override
    public void onFailed() {
        if (interstitialAd != null) {
            interstitialAd.show();
        } else {
            active = false;
            listener.onAdError(holder, "show error: InMobiInterstitial is null.", null);
            LogUtils.d(logTag + " adkit-bidding, show() interstitialAd is null.");
        }
    }

    @Override
    public String getAdType() {
        return "inmobibidding";
    }
}
