/*
 * Loads and shows a ByteDance rewarded video. onLoaded checks that TouTiaoManager has set up the
 * SDK, builds a request from the slot id and loads it through TouTiaoRewardListener, which stores
 * the ad in rewardAd. setPage shows the stored ad on the current activity and drops it.
 * TouTiaoRewardInteractionListener forwards show, click, close and verified rewards.
 */
package ads.toutiao;

import app.ads.adapter.PageAdapterAutoShow;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;

public class TouTiaoRewardVideoAd extends PageAdapterAutoShow {

    private TTAdNative adNative;

    /**
     * Package-private so the load listener can store the result. It is set only by a successful
     * load and cleared by setPage.
     */
    TTRewardVideoAd rewardAd;

    private TTAdNative.RewardVideoAdListener loadListener = new TouTiaoRewardListener(this);
    TTRewardVideoAd.RewardAdInteractionListener interactionListener = new TouTiaoRewardInteractionListener(this);


    @Override
    public void setPage(String page) {
        super.setPage(page);
        try {

            if (rewardAd != null) {

                rewardAd.showRewardVideoAd(BaseAgent.currentActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

                // Clearing the reference after the show call means a later setPage shows nothing
                // until a new load, so the slot is no longer ready either.
                rewardAd = null;
                loaded = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("TouTiaoVideo show Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {

        return loaded;
    }

    @Override
    public void onLoaded() {

        // Without SDK setup, init is started with the current activity and the request fails at
        // once through onFailed.
        if (!TouTiaoManager.initialized) {

            TouTiaoManager.init(BaseAgent.currentActivity);
            loading = false;
            listener.onFailed(ad,"TouTiaoVideo :{ toutiao is not initialized successfully.}", null);

            return;
        }
        try {
            // The ad native object is built on the current activity, not the application, and is
            // made again on every load.
            adNative = TTAdSdk.getAdManager().createAdNative(BaseAgent.currentActivity); // 激励视频广告

            final String codeId = TouTiaoManager.parseSlotId(ad.adId);

            // Create ad request parameters.
            AdSlot adSlot = new AdSlot.Builder()
                    //广告代码位的ID
                    .setCodeId(codeId)
                    .setSupportDeepLink(true) //设置开启支持应用下载类的深度链接（android）
                    .setImageAcceptedSize(1080, 1920)
                    .setUserID("user123")//用户id
                    .build();

            //请求广告
            listener.onAdStartLoad(ad);
            adNative.loadRewardVideoAd(adSlot, loadListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("TouTiaoVideo loadAd "+e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "toutiao";
    }
}
