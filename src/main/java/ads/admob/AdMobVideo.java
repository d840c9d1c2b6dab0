/*
 * Loads and shows a Google rewarded ad. onLoaded posts a LoadRewardedRunnable to the main handler;
 * RewardedVideoLoadCallback stores the ad and attaches showCallback. setPage then shows the ad
 * with a listener that forwards earned rewards.
 */
package ads.admob;

import app.ads.adapter.PageAdapterAutoShow;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdMobVideo extends PageAdapterAutoShow {

    RewardedAd rewardedAd;

    RewardedAdLoadCallback loadCallback = new RewardedVideoLoadCallback(this);
    FullScreenContentCallback showCallback = new RewardedVideoFullScreenCallback(this);
    private OnUserEarnedRewardListener rewardListener = new VideoRewardEarnedListener(this);

    @Override
    public void setPage(String page) {

        try {
            if (this.rewardedAd != null) {
                // The page is recorded on the ad before show, so callbacks fired during the show
                // see it.
                this.ad.page = page;
                this.rewardedAd.show(BaseAgent.currentActivity, rewardListener);
            } else {
                LogUtils.d("AdMobVideo show mRewardedAd is null.");
            }
        } catch (Exception e) {
            this.listener.onAdError(this.ad, "show Exception", e);
        } finally {
            // loaded drops after every call, even with no ad or a failed show, so isAdReady is
            // false until the next load succeeds.
            this.loaded = false;
        }
    }

    @Override
    public boolean isAdReady() {
        // rewardedAd is kept after showing, so the loaded flag is what marks a fresh ad.
        return this.rewardedAd != null && this.loaded;
    }

    @Override
    public void onLoaded() {
        try {
            if (!AdMobInitializer.isInitialized) {
                AdMobInitializer.initialize(BaseAgent.currentActivity);
            }
            this.listener.onAdStartLoad(this.ad);
            AdRequest request = AdRequestHelper.getAdRequest();
            // The request is built now, but RewardedAd.load runs later on the main thread through
            // the handler.
            BaseAgent.mainHandler.post(new LoadRewardedRunnable(this, request));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("AdMobVideo loadAd Exception: " + e.getMessage());
        }
    }

    @Override
    public String getAdType() {
        return "admob";
    }
}
