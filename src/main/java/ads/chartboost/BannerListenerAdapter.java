/*
 * Turns the Chartboost banner SDK callbacks into updates on the owning ChartboostBannerAd, both to
 * the flags it keeps and to the events sent to its listener. ChartboostBannerAd passes one of
 * these to each ChartboostBanner it builds. Cache results from banner.cache() arrive in
 * onAdCached, and show results from banner.show() arrive in onAdShown.
 */
package ads.chartboost;

import com.chartboost.sdk.ChartboostBannerListener;
import com.chartboost.sdk.events.ChartboostCacheError;
import com.chartboost.sdk.events.ChartboostCacheEvent;
import com.chartboost.sdk.events.ChartboostClickError;
import com.chartboost.sdk.events.ChartboostClickEvent;
import com.chartboost.sdk.events.ChartboostShowError;
import com.chartboost.sdk.events.ChartboostShowEvent;

class BannerListenerAdapter
    implements ChartboostBannerListener
{

    BannerListenerAdapter(ChartboostBannerAd chartboostbannerad)
    {
        owner = chartboostbannerad;
    }

    /**
     * A null error means the banner is cached and can be attached.
     */
    @Override
    public void onAdCached(ChartboostCacheEvent event, ChartboostCacheError error)
    {
        // loading is cleared on both outcomes, so a failed cache does not leave the owner marked
        // as still loading.
        owner.loading = false;
        if (error == null) {
            owner.loaded = true;
            owner.listener.onAdLoadSucceeded(owner.ad);
        } else {
            owner.loaded = false;
            owner.listener.onError(owner.ad, "ChartBoostBanner cache error: " + error.code, null);
        }
    }

    @Override
    public void onAdShown(ChartboostShowEvent event, ChartboostShowError error)
    {
        // A show error produces no listener event; only a successful show is reported.
        if (error == null) {
            owner.listener.onAdShow(owner.ad);
        }
    }

    @Override
    public void onAdClicked(ChartboostClickEvent event, ChartboostClickError error)
    {
        // The click error is never checked, so every click callback is forwarded.
        owner.listener.onAdClicked(owner.ad);
    }

    final ChartboostBannerAd owner;
}
