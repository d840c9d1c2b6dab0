/*
 * Adapts an MBridge bidding rewarded video to the AdHandler lifecycle in the same shape as the
 * interstitial adapter. onShow starts a bid whose VideoBidListener stores the token and sets
 * bidFinished. onLoad loads from that token, onFailed shows the ad for placementId, and onClose
 * sends the win notice. VideoListener moves active and reports events, including the reward.
 */
package mobvista.bidding;

import android.text.TextUtils;

import app.ads.adapter.AdHandler;
import ads.config.AdConfigService;
import ads.model.PrioritizedAd;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.ralvodex.ads.common.AdType;

import java.util.List;

public class VideoBidding extends AdHandler {
    private MBBidRewardVideoHandler handler;
    private String adId;
    private String unitId;
    private String placementId;
    private final String tag = "MobvistaVideoBidding";

    /**
     * Returned by isLoaded. onShow resets it to false only when bidding is configured, and it
     * becomes true when a bid ends or is skipped.
     */
    boolean bidFinished = false;
    String bidToken;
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
        // active is true from VideoListener.onLoadSuccess until onAdShow.
        return active;
    }

    @Override
    public void onLoad() {
        try {
            listener.onAdStartLoad(holder);
            // Built from the ids parsed in onShow; they stay null if no onShow call has parsed an
            // adId.
            handler = new MBBidRewardVideoHandler(BaseAgent.currentActivity

                    ,placementId,unitId);
            handler.setRewardVideoListener(new VideoListener(this));
            handler.loadFromBid(bidToken);
        } catch(Exception e) {
            e.printStackTrace();
            LogUtils.e("MobvistaVideoBidding load error: " + e.getMessage());
        }
    }

    // Requests a bid price for the configured video placement.
    @Override
    public void onShow() {
        List<PrioritizedAd> adList = AdConfigService.getInstance().biddingByType.get(AdType.TYPE_VIDEO_HASH);
        if (adList != null) {
            for (PrioritizedAd ad : adList) {
                // Only the presence of a mobvistabidding entry matters and the last match wins;
                // the ids are parsed from holder.adId instead.
                if ("mobvistabidding".equals(ad.name)) {
                    adId = ad.adId;
                }
            }

            if(adId == null) {
                LogUtils.d("MobvistaVideoBidding zenratra-bidding,广告策略没有配置MobvistaBidding的Video广告,不去加载获取价格...");
                bidFinished = true;
                return;
            } else {
                bidFinished = false;
            }
            String adId = holder.adId;

            if(!TextUtils.isEmpty(adId)) {
                // Expected form: <prefix>_<placementId>_<unitId>
                String[] ids = adId.split("_");
                // For example "v_77_88" yields placementId "77" and unitId "88". Any count other
                // than three parts reports an error and leaves bidFinished false.
                if(ids.length != 3) {
                    LogUtils.e("MobvistaVideoBidding adId is  error " + adId);
                    listener.onAdError(holder, "MobvistaVideoBidding mobvistabidding 广告位id错误,please check your adId! " + adId, null);
                    return;
                }
                placementId = ids[1];
                unitId = ids[2];
                LogUtils.d("MobvistaVideoBidding videoUnitId： "+ unitId+ " videolPlacementId： " + placementId);
            }

            LogUtils.d("MobvistaVideoBidding zenratra-bidding, 开始拉取mobvistabidding的价格  unitId： "+unitId + " placementId:  " + placementId);

            BidManager bidManager = new BidManager(placementId, unitId);
            bidManager.setBidListener(new VideoBidListener(this));
            // The result comes back through VideoBidListener.
            bidManager.bid();
        } else {
            LogUtils.d("MobvistaVideoBidding zenratra-bidding,biddingAdsData集合为空，广告策略没有配置bidding,不去加载获取价格...");
            // With no bidding list for video, isLoaded reports true with no bid made.
            bidFinished = true;
        }
    }

    // Reports the won bid to the SDK.
    @Override
    public void onClose() {
        // bidResponse exists only after a successful bid, so nothing is sent before one or after a
        // failure.
        if (bidResponse != null) {
            bidResponse.sendWinNotice(AppStarter.app);
        } else {
            LogUtils.d("MobvistaVideoBidding zenratra-bidding, sendWin() mbidResponsed is null.");
        }
    }

    // Shows the ad loaded from the bid.
    @Override
    public void onFailed() {
        if(handler != null) {
            // Shows the ad loaded in onLoad; unlike the interstitial handler, this show call takes
            // placementId. VideoListener.onAdShow then clears active.
            handler.showFromBid(placementId);
        } else {
            active = false;
            listener.onAdError(holder, "show error: MBBidRewardVideoHandler is null.", null);
            LogUtils.d("MobvistaVideoBidding zenratra-bidding, show() mMbInterstitalVideoHandler is null.");
        }
    }

}
