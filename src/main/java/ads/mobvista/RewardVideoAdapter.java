/*
 * Loads and shows a Mintegral reward video, built on the auto-show page adapter. onLoaded parses
 * the ad id and stops unless SdkManager has marked the SDK initialized. It then sets an SDK
 * playback flag, registers a connectivity receiver once, and creates a reward handler on the
 * current activity to start loading. RewardListener writes load and show results back to this
 * adapter, and setPage shows the ad with the configured reward id.
 */
package ads.mobvista;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.RewardVideoListener;
import com.mbridge.msdk.videocommon.download.NetStateOnReceive;
import com.ralvodex.ads.common.AdsGlobalConfig;

public class RewardVideoAdapter extends PageAdapterAutoShow {

    private final String tag = "MobvistaVideo";
    private String placementId;
    private String unitId;
    private MBRewardVideoHandler rewardHandler;
    private NetStateOnReceive netStateReceiver;

    @Override
    public void onLoaded() {
        placement = ad.adId;
        // An empty adId skips parsing and reuses the ids from an earlier load, or null on the
        // first load.
        if (!TextUtils.isEmpty(placement)) {
            // adId is expected as three "_"-separated parts: prefix, placementId, unitId
            String[] placements = placement.split("_");
            // For example "mb_123_456" gives placementId "123" and unitId "456", and any other
            // number of parts fails the load.
            if (placements.length != 3) {
                LogUtils.e(tag + " adId is error " + placement);
                this.listener.onAdLoadFailed(ad, tag + " adId is error,please check your adId. " + placement, null);
                return;
            }
            placementId = placements[1];
            unitId = placements[2];
            LogUtils.d(tag + " videolPlacementId\uff1a " + placementId + " videoUnitId\uff1a " + unitId);
        }
        if (!SdkManager.initialized) {
            loaded = false;
            loading = false;
            this.listener.onAdLoadFailed(ad, tag + " Init did not get results,Please load later! " + placement, null);
            return;
        }
        try {
            MBridgeConstans.IS_DOWANLOAD_FINSH_PLAY = true;
            // The receiver is registered with the application context once per adapter instance
            // and kept across loads, so repeated loads do not register it again.
            if (netStateReceiver == null) {
                netStateReceiver = new NetStateOnReceive();
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                AppStarter.app.registerReceiver(netStateReceiver, filter);
            }

            // A new handler replaces the previous one on each load, so isAdReady and setPage
            // always follow the latest.
            rewardHandler = new MBRewardVideoHandler(BaseAgent.currentActivity, placementId, unitId);
            rewardHandler.setRewardVideoListener(createListener());
            rewardHandler.load();

            this.listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(tag + " loadAd Exception: " + e.getMessage());
            // Any exception during setup or load clears loading and passes the exception to the
            // failure callback.
            loading = false;
            this.listener.onAdLoadFailed(ad, tag + " loadAd Exception: " + e.getMessage(), e);
        }
    }


    private RewardVideoListener createListener() {
        return new RewardListener(this);
    }


    @Override
    public void setPage(String page) {
        if (rewardHandler != null) {
            ad.page = page;
            // loaded is cleared before the show, so the adapter stops counting as loaded once a
            // show is attempted, and RewardListener sets it again only on a new video load.
            loaded = false;
            // When no reward id is configured, show is called with fixed fallback arguments
            // instead.
            if (TextUtils.isEmpty(AdsGlobalConfig.rewardId)) {
                rewardHandler.show("Virtual Item", "1");
            } else {
                rewardHandler.show(AdsGlobalConfig.rewardId);
            }
        }
    }

    @Override
    public String getAdType() {
        return "mobvista";
    }

    @Override
    public boolean isAdReady() {
        // Readiness comes from the SDK handler, not from the loaded flag.
        return rewardHandler != null && rewardHandler.isReady();
    }
}
