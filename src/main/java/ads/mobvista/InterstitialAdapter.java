/*
 * Loads and shows a Mintegral interstitial video for the app's ad framework. onLoaded checks the
 * ad id and the SdkManager init flag. loadInterstitial then creates a handler on the current
 * activity and starts it loading, and InterstitialListener records the outcome on this adapter.
 * Readiness is read from the handler itself, and setPage is the call that shows the ad.
 */
package ads.mobvista;

import android.text.TextUtils;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;

public class InterstitialAdapter extends app.ads.adapter.InterstitialAdapter {

    private final String tag = "MobvistaInterstitial";
    private String placementId;
    private String unitId;
    private MBInterstitialVideoHandler handler;

    @Override
    public void onLoaded() {
        try {
            placement = ad.adId;
            // With an empty adId, parsing is skipped and the ids from an earlier load, or null,
            // are used.
            if (!TextUtils.isEmpty(placement)) {
                // adId is expected as three "_"-separated parts: prefix, placementId, unitId
                String[] placements = placement.split("_");
                // For example "mb_123_456" yields placementId "123" and unitId "456", and any
                // other part count fails the load.
                if (placements.length != 3) {
                    LogUtils.e(tag + " adId is error " + placement);
                    this.listener.onAdLoadFailed(ad, tag + " adId is error,please check your adId! " + placement, null);
                    return;
                }
                placementId = placements[1];
                unitId = placements[2];
                LogUtils.d(tag + " placementId\uff1a " + placementId + " unitId\uff1a " + unitId);
            }
            if (!SdkManager.initialized) {
                loaded = false;
                loading = false;
                this.listener.onAdLoadFailed(ad, tag + " Init did not get results,Please load later! " + placement, null);
                return;
            }
            loadInterstitial();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(tag + " loadAd Exception: " + e.getMessage());
            loading = false;
            this.listener.onAdLoadFailed(ad, tag + " loadAd Exception: " + e.getMessage(), e);
        }
    }


    private InterstitialVideoListener createListener() {
        return new InterstitialListener(this);
    }


    private void loadInterstitial() {
        // Each load replaces the handler, so setPage and isAdReady always act on the latest one.
        handler = new MBInterstitialVideoHandler(BaseAgent.currentActivity, placementId, unitId);
        handler.setInterstitialVideoListener(createListener());
        handler.load();
        this.listener.onAdStartLoad(ad);
    }

    @Override
    public void setPage(String page) {
        if (handler != null) {
            ad.page = page;
            handler.show();
        }
    }


    @Override
    public boolean isAdReady() {
        // Readiness is read from the SDK handler, not from the loaded flag that
        // InterstitialListener maintains.
        return handler != null && handler.isReady();
    }

    @Override
    public String getAdType() {
        return "mobvista";
    }
}
