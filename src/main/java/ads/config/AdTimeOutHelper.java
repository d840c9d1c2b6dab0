/*
 * Decides whether a loaded ad can still be shown by combining its age since adLoadedTime with the
 * adapter's own isReady answer. AdCtrlManager.isAdEffective calls it for both platform ads and the
 * self ad.
 */
package ads.config;

import app.ads.adapter.AdAdapter;

import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.model.AdBase;

public class AdTimeOutHelper {

    private static class AdTimeOutHelperHolder {
        private static final AdTimeOutHelper instance = new AdTimeOutHelper();
    }

    public static AdTimeOutHelper getInstance() {
        return AdTimeOutHelperHolder.instance;
    }

    private AdTimeOutHelper() {
    }

    /**
     * Null data or a null adapter is not effective. A non-fineadboost ad aged secondsPerHour or
     * more is expired. Otherwise the adapter's isReady decides. ageSeconds holds the age in
     * seconds.
     */
    public boolean isAdEffective(AdBase data, AdAdapter adAdapter, String adType) {
        if (adAdapter == null || data == null) {
            LogUtils.d("NGAds_AdTimeOutHelper isAdEffective " + adType + " ad is invalid because object is null.");
            return false;
        }

        long ageSeconds;
        // A load time of 0 counts as age 0, so such an ad never expires here.
        if(data.adLoadedTime == 0){
            ageSeconds = 0;
        }else{
            // Example: an ad loaded 90,500 ms ago gives 90 seconds, because integer division drops
            // the remainder.
            ageSeconds = (System.currentTimeMillis() - data.adLoadedTime) / 1000;
        }

        // ironsrc, chartboost and unityads are not checked for timeout
        if("ironsrc".equals(data.name)){
            ageSeconds = 0;
        }
        if("chartboost".equals(data.name)){
            ageSeconds = 0;
        }
        if("unityads".equals(data.name)){
            ageSeconds = 0;
        }

        int timeout = AdConfigService.secondsPerHour;
        // isReady is asked before the timeout test, so the adapter is queried even for an ad that
        // is then rejected as expired.
        boolean isReady = adAdapter.isReady(data.adId);

        // Adapters whose getAdType equals this literal skip the timeout entirely. For every other
        // adapter, an age at or above the timeout returns false even when isReady is true.
        if (!"fineadboost".equals(adAdapter.getAdType()) && ageSeconds >= timeout) {
            LogUtils.d("NGAds_AdTimeOutHelper isAdEffective name: " + adAdapter.getAdType() + ", adId: " + data.adId + ",adType: " + adType + " is invalid because ad is timeout! intervals = " + ageSeconds + " and ad_timeout = " + timeout);
            return false;
        }

        if(!"fineadboost".equals(adAdapter.getAdType())){
            LogUtils.d("NGAds_AdTimeOutHelper isAdEffective name: " +adAdapter.getAdType() + ", adId: " + data.adId +",adType: " + adType + " intervals = " +ageSeconds + " and ad_timeout = " + timeout +" isReady: " +isReady);
        }
        return isReady;
    }
}
