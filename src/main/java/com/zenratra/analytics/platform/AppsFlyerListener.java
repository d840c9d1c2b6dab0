/*
 * Receives AppsFlyer attribution and conversion callbacks and only logs a fixed message for each;
 * the attribution maps, conversion data and error messages passed in are neither read nor stored.
 */
package com.zenratra.analytics.platform;

import com.appsflyer.AppsFlyerConversionListener;
import com.zenratra.utils.LogUtils;

import java.util.Map;

final class AppsFlyerListener implements AppsFlyerConversionListener {
    @Override
    public void onAppOpenAttribution(Map<String, String> attributionData) {
        LogUtils.d("AppsFlyerPla onAppOpenAttribution.");
    }

    @Override
    public void onAttributionFailure(String errorMessage) {
        LogUtils.d("AppsFlyerPla onAttributionFailure!");
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        LogUtils.d("AppsFlyerPla onConversionDataSuccess.");
    }

    @Override
    public void onConversionDataFail(String errorMessage) {
        LogUtils.d("AppsFlyerPla onConversionDataFail.");
    }
}
