/*
 * Loads an AdMob rewarded ad and shows it on demand. onLoaded starts RewardedAd.load with a single
 * reused RewardedLoadCallback, which stores the ad, attaches fullScreenCallback and sets loaded.
 * setPage shows the ad with RewardListener, which reports the earned reward.
 */
package app.ads.provider;

import ads.admob.AdRequestHelper;
import ads.admob.AdMobInitializer;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedAdProvider extends PageAdapterAutoShow {

    RewardedAd rewardedAd;
    private RewardedAdLoadCallback loadCallback = new RewardedLoadCallback(this);
    FullScreenContentCallback fullScreenCallback = new RewardedFullScreenCallback(this);
    private OnUserEarnedRewardListener rewardListener = new RewardListener(this);

    @Override
    public void setPage(String page) {
        try {
            if (rewardedAd != null) {
                ad.page = page;
                rewardedAd.show(BaseAgent.currentActivity, rewardListener);
            } else {
                LogUtils.d("A4GVideo show view is null. ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("A4GVideo show is Exception: " + e.getMessage());
        } finally {
            // Runs on every path, so any show attempt uses up the ready state, including one with
            // no ad or one that throws.
            loaded = false;
        }
    }

    @Override
    public boolean isAdReady() {
        // Ready needs both a stored ad and an unconsumed load; rewardedAd stays set after showing,
        // so it is the loaded flag that drops readiness.
        return rewardedAd != null && loaded;
    }

    @Override
    public String getAdType() {
        return "a4g";
    }

    @Override
    public void onLoaded() {
        try {
            // Before SDK initialization the attempt ends quietly: loading is cleared and no
            // listener event is sent.
            if (!AdMobInitializer.isInitialized) {
                LogUtils.d("A4GVideo_loadAd is initializing, ad loading return");
                loading = false;
                return;
            }

            // The start event is sent before the load call, so an exception after it is reported
            // as the load's error.
            listener.onAdStartLoad(ad);
            AdRequest adRequest = AdRequestHelper.getAdRequest();
            RewardedAd.load(AppStarter.app, ad.adId, adRequest, loadCallback);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("A4GVideo loadAd is Exception: " + e.getMessage());
            // Unlike the other providers, a thrown exception here clears loading and reports an
            // error that carries the exception.
            loading = false;
            listener.onAdError(ad, "A4GVideo loadAd is Exception: " + e.getMessage(), e);
        }
    }
}
