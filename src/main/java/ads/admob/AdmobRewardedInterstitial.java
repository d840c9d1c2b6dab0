/*
 * Loads an AdMob rewarded interstitial and shows it when a page is set, passing reward events to
 * the listener. The load, full-screen and reward callbacks are built once per instance and reused
 * for every load and show; the load callback stores the ad and sets loaded, and the full-screen
 * callback clears loaded when the ad shows, closes or fails to show.
 */
package ads.admob;

import app.ads.adapter.PageAdapter;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class AdmobRewardedInterstitial extends PageAdapter {
    RewardedInterstitialAdLoadCallback loadCallback = new RewardedLoadCallback(this);
    FullScreenContentCallback fullScreenCallback = new RewardedFullScreenCallback(this);
    private OnUserEarnedRewardListener rewardListener = new RewardEarnedListener(this);
    RewardedInterstitialAd rewardedAd;

    @Override
    public void setPage(String page) {
        super.setPage(page);
        try {
            if (rewardedAd != null) {
                rewardedAd.show(BaseAgent.currentActivity, rewardListener);
            } else {
                // With no stored ad the listener gets an error rather than nothing happening.
                listener.onAdError(ad, "AdmobRewardedInterstitial rewarded_intestitial rewardedInterstitialAd is null !",
                        null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e + "AdmobRewardedInterstitial show is Exception: " + e.getMessage());
        }
    }

    @Override
    public boolean isAdReady() {
        // Needs both a stored ad and the flag, because the ad object is kept after it has shown
        // while loaded is cleared.
        return rewardedAd != null && loaded;
    }

    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            AdRequest adRequest = AdRequestHelper.getAdRequest();
            listener.onAdStartLoad(ad);
            RewardedInterstitialAd.load(BaseAgent.currentActivity, ad.adId, adRequest,
                    loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdmobRewardedInterstitial_loadAd is Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "admob";
    }

}
