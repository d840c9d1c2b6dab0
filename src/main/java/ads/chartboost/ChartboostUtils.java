/*
 * Static helpers for the Chartboost SDK: start-up from manifest meta-data, turning ad ids into
 * placement names, and back-press handling. init installs ChartboostDelegateImpl before starting
 * the SDK, so interstitial and video callbacks reach the adapters registered in its maps. The
 * adapters use getPlacement to get the key they register and cache under.
 */
package ads.chartboost;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Privacy.model.GDPR;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;

public class ChartboostUtils {


    public static void init(Context context) {
        try{
            // The delegate is set before startWithAppId, so callbacks from start-up onward go to
            // ChartboostDelegateImpl.
            Chartboost.setDelegate(createDelegate());
            // Both values come from the manifest meta-data of BaseAgent.currentActivity, while the
            // SDK itself is started with the passed context.
            String appId = getManifestInfo(BaseAgent.currentActivity,"ChartboostAppId");
            String appSignature = getManifestInfo(BaseAgent.currentActivity,"ChartboostAppSignature");

            // Behavioral consent is added only when both flags are true. It is added before
            // startWithAppId, and otherwise this method adds no consent.
            if(AppConfig.agreePolicy && AppConfig.gdprConfirmed){
                Chartboost.addDataUseConsent(context,new GDPR(GDPR.GDPR_CONSENT.BEHAVIORAL));
            }
            // TextUtils.isEmpty treats null as empty, so a missing key or a failed meta-data read
            // skips starting the SDK.
            if(!TextUtils.isEmpty(appSignature)&&!TextUtils.isEmpty(appId)){
                Chartboost.startWithAppId(context,appId,appSignature);
            }else{
                LogUtils.d("ChartBoostSdk_initAd error: signature or appId is null.");
            }

        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("ChartBoostSdk_init Exception: "+e.getMessage());
        }
    }

    private static ChartboostDelegate createDelegate(){
        return new ChartboostDelegateImpl();
    }

    /**
     * Returns the string meta-data value for the key, or null.
     */
    private static String getManifestInfo(Activity activity, String AdManifestKey){
        String value = null;
        try {
            String pName = activity.getPackageName();
            ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(pName, PackageManager.GET_META_DATA);
            // If the application has no meta-data bundle, metaData is null and the resulting
            // exception is caught, giving null. A missing key also gives null.
            value = ai.metaData.getString(AdManifestKey);
            LogUtils.d("ChartBoostSdk "+AdManifestKey+":"+value);
        } catch (Exception e) {
            LogUtils.e("ChartBoostSdk_getManifestInfo Exception: "+e.getMessage());
        }
        return value;
    }

    /**
     * @param adId
     * ad id; the placement is the part after the first "_"
     * @return String
     */
    public static String getPlacement(String adId){
        // A null or empty ad id gives "".
        if(!TextUtils.isEmpty(adId)){
            try{
                // For "cb_main", indexOf returns 2 and the result is "main". With no "_", indexOf
                // returns -1, the start index becomes 0, and the whole id is returned.
                return adId.substring(adId.indexOf("_")+1);
            }catch (Exception e){
                LogUtils.e("ChartBoostSdk_getPlacement Exception: "+e.getMessage());
            }
        }
        return  "";
    }

    public static boolean allowBackPress(){
        // Inverts Chartboost.onBackPressed, so the caller handles the back press only when that
        // call returns false.
        return  !Chartboost.onBackPressed();
    }
}
