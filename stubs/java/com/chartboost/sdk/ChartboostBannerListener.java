package com.chartboost.sdk;

import com.chartboost.sdk.events.ChartboostCacheError;
import com.chartboost.sdk.events.ChartboostCacheEvent;
import com.chartboost.sdk.events.ChartboostClickError;
import com.chartboost.sdk.events.ChartboostClickEvent;
import com.chartboost.sdk.events.ChartboostShowError;
import com.chartboost.sdk.events.ChartboostShowEvent;

/**
 * Stand-in for the Chartboost SDK's banner listener: the error is null on success.
 */
public interface ChartboostBannerListener {

    void onAdCached(ChartboostCacheEvent event, ChartboostCacheError error);

    void onAdShown(ChartboostShowEvent event, ChartboostShowError error);

    void onAdClicked(ChartboostClickEvent event, ChartboostClickError error);
}
