/*
 * Shows and loads an ironSource demand-only rewarded video for the configured ad, deriving the
 * instance id from ad.adId. The loaded flag behind isAdReady is kept by
 * IronSourceRewardedListener, which forwards rewards only when autoShow is set.
 */
package ads.ironsource.demand;

import android.text.TextUtils;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceVideoAd extends PageAdapterAutoShow {

    @Override
    public void setPage(String page) {
        try {
            // The page is recorded before showing; an empty instance id makes the show use
            // instance "0".
            ad.page = page;
            String instanceId = IronSourceManager.getInstanceId(ad.adId);
            LogUtils.d("IronSourceVideo show instanceId: " + instanceId);
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.showISDemandOnlyRewardedVideo(instanceId);
            } else {
                IronSource.showISDemandOnlyRewardedVideo("0");
                LogUtils.d("IronSourceVideo_show: instanceId is null, will use default instanceId 0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("IronSourceVideo show Exception: " + e.getMessage());
        }
    }


    @Override
    public boolean isAdReady() {
        return loaded;
    }


    @Override
    public void onLoaded() {
        try {
            // Unlike the interstitial, the start of loading is reported before the SDK load call,
            // so it is reported even if that call throws.
            listener.onAdStartLoad(ad);
            String instanceId = IronSourceManager.getInstanceId(ad.adId);
            if (!TextUtils.isEmpty(instanceId)) {
                IronSource.loadISDemandOnlyRewardedVideo(BaseAgent.currentActivity, instanceId);
            } else  {
                LogUtils.e("IronSourceVideo loadAd: instanceId is null, will use default instanceId 0.");
                IronSource.loadISDemandOnlyRewardedVideo(BaseAgent.currentActivity, "0");
            }
        } catch (Exception e) {
            // A throw clears loading here; otherwise only the rewarded listener's load-success or
            // open callbacks clear it.
            loading = false;
            e.printStackTrace();
            LogUtils.e("IronSourceVideo loadAd Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "ironsrc";
    }
}
