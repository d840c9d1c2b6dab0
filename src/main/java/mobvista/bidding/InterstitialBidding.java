/*
 * Adapts an MBridge bidding interstitial to the app's AdHandler lifecycle, with each callback
 * mapped to a different step. onShow reads the bidding config, derives the placement and unit ids
 * and starts a bid, and InterstitialBidListener fills bidToken, bidResponse and bidFinished.
 * onLoad then loads from that token, onFailed shows the ad and onClose sends the win notice.
 * InterstitialListener reports events back and moves active, which isExpired returns.
 */
package mobvista.bidding;

import android.text.TextUtils;

import app.ads.adapter.AdHandler;
import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.ralvodex.ads.common.AdType;

import java.util.List;

public class InterstitialBidding extends AdHandler {
    private MBBidInterstitialVideoHandler handler;
    private String adId;
	private String unitId;
    private String placementId;
	private final String tag = "MobvistaInterstitialBidding";
    /**
     * Read by isLoaded. onShow resets it to false only when a mobvistabidding entry is configured,
     * and the bid listener sets it true on either outcome.
     */
    boolean bidFinished = false;
    /**
     * Set only on a successful bid; onLoad loads nothing while it is null.
     */
    String bidToken = null;
    BidResponsed bidResponse = null;

    @Override
    public String getAdType() {
        return "mobvistabidding";
    }

    @Override
    public boolean isLoaded() {
        // bidFinished becomes true once a bid attempt ends or is skipped, not only when an ad is loaded.
        return bidFinished;
    }

    @Override
    public boolean isExpired() {
        // InterstitialListener sets active true on load success and false on show; onFailed also
        // clears it when there is no handler.
        return active;
    }

    @Override
    public void onLoad() {
        try {
            listener.onAdStartLoad(holder);
            LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, mobvistabidding 开始加载广告...");
            // Uses the placementId and unitId parsed by an earlier onShow, and both are null
            // before that. Each call builds a new handler.
            handler = new MBBidInterstitialVideoHandler(BaseAgent.currentActivity,placementId,unitId);
            handler.setInterstitialVideoListener(new InterstitialListener(this));

            if (bidToken != null) {
                handler.loadFromBid(bidToken);
            } else {
                LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, bidToken is null.");
            }
        } catch(Exception e) {
            e.printStackTrace();
            LogUtils.e("MobvistaInterstitialBidding load error: " + e.getMessage());
        }
    }

    // Requests a bid price for the configured interstitial placement.
    @Override
    public void onShow() {
        List<PrioritizedAd> adList = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_INTERSTITIAL_HASH);
        if (adList != null) {
            // The loop keeps the last entry named mobvistabidding. That entry only decides whether
            // bidding runs; the ids themselves come from holder.adId.
            for (PrioritizedAd ad : adList) {
                if ("mobvistabidding".equals(ad.name)) {
                    adId = ad.adId;
                }
            }

            if(adId == null) {
                LogUtils.d("MobvistaInterstitialBidding zenratra-bidding,广告策略没有配置MobvistaBidding的Interstitial广告,不去加载获取价格...");
                bidFinished = true;
                return;
            } else {
                bidFinished = false;
            }
            String adId = holder.adId;

            // An empty holder.adId skips the split and leaves placementId and unitId as they were.
            if(!TextUtils.isEmpty(adId)) {
                // Expected form: <prefix>_<placementId>_<unitId>
                String[] ids = adId.split("_");
                // For example "x_123_456" gives placementId "123" and unitId "456". "x_1_2_3"
                // splits into four parts and is rejected, leaving bidFinished false.
                if(ids.length != 3) {
                    LogUtils.e("MobvistaInterstitialBidding zenratra-bidding, adId is  error " + adId);
                    listener.onAdError(holder, "MobvistaInterstitialBidding zenratra-bidding, mobvistabidding 广告位id错误,please check your adId! " + adId, null);
                    return;
                }
                placementId = ids[1];
                unitId = ids[2];
            }

            LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, 开始拉取mobvistabidding的价格: "
                    + "unitId:  " + unitId + " placementId: " + placementId);
            BidManager bidManager = new BidManager(placementId, unitId);
            bidManager.setBidListener(new InterstitialBidListener(this));
            // The result arrives through InterstitialBidListener, which sets bidFinished, bidToken
            // and bidResponse.
            bidManager.bid();
        } else {
            LogUtils.d("MobvistaInterstitialBidding zenratra-bidding,biddingAdsData集合为空，广告策略没有配置bidding,不去加载获取价格...");
            // With no bidding list for interstitials, isLoaded reports true without any bid.
            bidFinished = true;
        }
    }

    // Reports the won bid to the SDK.
    @Override
    public void onClose() {
        // bidResponse is null before any successful bid and after a failed one, so nothing is sent
        // in those cases.
        if (bidResponse != null) {
            bidResponse.sendWinNotice(AppStarter.app);
        } else {
            LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, sendWin() mbidResponsed is null.");
        }
    }

    // Shows the ad loaded from the bid.
    @Override
    public void onFailed() {
        if(handler != null) {
            // Shows the ad loaded from bidToken in onLoad; InterstitialListener.onAdShow then
            // clears active.
            handler.showFromBid();
        } else {
            // There is no handler until onLoad creates one. In that case active is cleared and an
            // error is reported instead of showing.
            active = false;
            listener.onAdError(holder, "show error: MBBidInterstitialVideoHandler is null.", null);
            LogUtils.d("MobvistaInterstitialBidding zenratra-bidding, show() mMbInterstitalVideoHandler is null.");
        }
    }
}
