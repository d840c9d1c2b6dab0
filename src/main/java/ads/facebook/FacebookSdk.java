/*
 * Initializes the Audience Network SDK unless it is already initialized. initialize is called
 * directly, then again through buildInitSettings so that SdkInitListener receives the result.
 * Exceptions are only logged.
 */
package ads.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

public class FacebookSdk {
    public static void init() {
        try{
            // An earlier initialization, such as one made by an ad adapter's onLoaded, ends the
            // call here without attaching SdkInitListener.
            if (AudienceNetworkAds.isInitialized(AppStarter.app)) {
                LogUtils.d("FacebookSDK_initAd facebook Has been loaded.");
                return;
            }
            AudienceNetworkAds.initialize(AppStarter.app);
            // SdkInitListener gets the result of this call only.
            AudienceNetworkAds.buildInitSettings(AppStarter.app).withInitListener(new SdkInitListener()).initialize();
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e("FacebookSDK_initAd "+e.getMessage());
        }
    }
}
