/*
 * Deferred rewarded-ad load posted by AdMobVideo: it keeps the request built at post time and,
 * when run, loads with the owner's ad unit id and loadCallback.
 */
package ads.admob;

import com.zenratra.core.plugin.AppStarter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

class LoadRewardedRunnable implements Runnable{

    final AdMobVideo owner;
    final AdRequest request;

    LoadRewardedRunnable(final AdMobVideo owner, final AdRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void run() {
        RewardedAd.load(AppStarter.app, owner.ad.adId, request, owner.loadCallback);
    }
}
