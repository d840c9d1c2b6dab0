package ads.chartboost;

import com.chartboost.sdk.ChartboostBannerListener;

/**
 * Chartboost banner listener bound to the ChartboostBannerAd that created it.
 */
class BannerListenerAdapter
    implements ChartboostBannerListener
{

    BannerListenerAdapter(ChartboostBannerAd chartboostbannerad)
    {
        owner = chartboostbannerad;
    }

    final ChartboostBannerAd owner;
}
