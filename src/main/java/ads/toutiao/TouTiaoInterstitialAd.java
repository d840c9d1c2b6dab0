/*
 * Loads and shows a ByteDance full-screen video as an interstitial. onLoaded checks that
 * TouTiaoManager has set up the SDK, builds an ad request from the slot id and hands it to the SDK
 * with TouTiaoFullScreenListener. That listener stores the result in fullScreenAd. setPage shows
 * that ad once and drops it, and TouTiaoFullScreenInteractionListener forwards show, click and
 * close.
 */
package ads.toutiao;

import app.ads.adapter.InterstitialAdapter;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;

public class TouTiaoInterstitialAd extends InterstitialAdapter {

    private TTAdNative adNative;

    /**
     * Package-private so the load listener can store the result. It is null before a load and
     * after a show.
     */
    TTFullScreenVideoAd fullScreenAd;

    private TTAdNative.FullScreenVideoAdListener loadListener = new TouTiaoFullScreenListener(this);
    TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener = new TouTiaoFullScreenInteractionListener(this);
    public TouTiaoInterstitialAd() {
    }

    @Override
    public void setPage(String page) {
        super.setPage(page);
        try {

            if(fullScreenAd!=null){

                fullScreenAd.showFullScreenVideoAd(BaseAgent.currentActivity);
                // The ad is used up, so the slot is no longer ready until a new load.
                fullScreenAd = null;
                loaded = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("TouTiaoInterstitial show" + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        return loaded;
    }

    @Override
    public void onLoaded() {

        // When the SDK is not set up, init is started and the request is reported as failed at
        // once, so a later onLoaded makes the load.
        if(!TouTiaoManager.initialized) {

            TouTiaoManager.init(BaseAgent.currentActivity);

            loading = false;
            listener.onFailed(ad,"TouTiaoInterstitial :{ toutiao is not initialized successfully.}", null);

            return;
        }
        try {
            adNative = TTAdSdk.getAdManager().createAdNative(AppStarter.app);

            // The slot id is the part after the first underscore, for example "tt_945" gives
            // "945".
            final String codeId = TouTiaoManager.parseSlotId(ad.adId);

            // Create ad request parameters.
            AdSlot adSlot  = new AdSlot.Builder()
                    .setCodeId(codeId)
                    //添加支持深度唤起
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();

            listener.onAdStartLoad(ad);
            adNative.loadFullScreenVideoAd(adSlot, loadListener);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("TouTiaoInterstitial loadAd" + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "toutiao";
    }
}
