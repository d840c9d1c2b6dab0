/*
 * Shows and loads an ironSource demand-only interstitial for the configured ad, taking the
 * instance id from the second underscore part of ad.adId. Readiness comes from the loaded flag,
 * which IronSourceInterstitialListener sets when the ad is ready and clears when it opens.
 */
package ads.ironsource.demand;

import android.text.TextUtils;

import app.ads.adapter.InterstitialAdapter;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.ironsource.mediationsdk.IronSource;

public class IronSourceInterstitialAd extends InterstitialAdapter {

    @Override
    public void setPage(String page) {
        try {
            // The page is stored on the ad before the show call, so it is kept even if showing
            // then throws.
            ad.page = page;
            String instanceId = IronSourceManager.getInstanceId(ad.adId);
            LogUtils.d("IronSourceInterstitial_show_instanceId: " + instanceId);
            if(!TextUtils.isEmpty(instanceId)) {
                IronSource.showISDemandOnlyInterstitial(instanceId);
            } else {
                // Without an instance id, as for an adId with no underscore, the show falls back
                // to instance "0".
                IronSource.showISDemandOnlyInterstitial("0");
                LogUtils.d("IronSourceInterstitial_show: instanceId is null, will use default instanceId 0");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("IronSourceInterstitial_show Exception" + e.getMessage());
        }
    }


    @Override
    public boolean isAdReady() {
        return loaded;
    }


    @Override
    public void onLoaded() {
        try {
            String instanceId = IronSourceManager.getInstanceId(ad.adId);
            LogUtils.d("IronSourceInterstitial_loadAd_instanceId: " + instanceId);
            if(!TextUtils.isEmpty(instanceId)) {
                IronSource.loadISDemandOnlyInterstitial(BaseAgent.currentActivity, instanceId);
            } else  {
                LogUtils.e("IronSourceInterstitial_loadAd: instanceId is null, will use default instanceId 0");
                IronSource.loadISDemandOnlyInterstitial(BaseAgent.currentActivity, "0");
            }
            // Notified only after the load call returns without throwing; an exception skips it
            // and is only logged.
            listener.onAdStartLoad(ad);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("IronSourceInterstitial_loadAd Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "ironsrc";
    }
}
