/*
 * Starts the Mintegral SDK once per process, reading its app id and key from the app's metadata.
 * The shared initialized flag gates every ad load in this package. init sets the flag as soon as
 * the SDK init call is issued, and SdkInitListener later overwrites it with the actual result.
 */
package ads.mobvista;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.Map;

public class SdkManager {
    public static boolean initialized;

    public static void init() {
        // Once the flag is set, repeated calls return at once.
        if(initialized){
            return;
        }
        try {
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();

            // Consent info is passed to the SDK before init, and only when both the policy flag
            // and the GDPR confirmation flag are set.
            if (AppConfig.agreePolicy && AppConfig.gdprConfirmed) {
                sdk.setUserPrivateInfoType(AppStarter.app, "authority_all_info", 1);
                LogUtils.d("MobvistaSDK gdpr is swith on.");
            }
            int mobvistaAppIdInt =  AppUtils.getMetaDataByInt(AppStarter.app, "mintegral.sdk.appid");
            String mobvistaAppKey =  AppUtils.getMetaDataInApp(AppStarter.app, "mintegral.sdk.appkey");
            String mobvistaAppId = String.valueOf(mobvistaAppIdInt);
            // The key is printed only when it is empty, and any non-empty key is masked as "***".
            LogUtils.d( "MobvistaSDK initAd mobvistaAppId =  " + mobvistaAppId +" mobvistaAppKey = "+ (TextUtils.isEmpty(mobvistaAppKey) ? mobvistaAppKey : "***"));
            if(!TextUtils.isEmpty(mobvistaAppId) && !TextUtils.isEmpty(mobvistaAppKey)) {
                Map<String, String> map = sdk.getMBConfigurationMap(mobvistaAppId, mobvistaAppKey);
                sdk.init(map, AppStarter.app, new SdkInitListener());
                // The flag is set without waiting for the callback, so loads can start right away,
                // and a failed init resets it later. With a missing key the flag stays false and
                // the next call tries again.
                initialized = true;
            }


        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("MobvistaSDK initAd Exception: " + e.getMessage());
        }
    }

}
