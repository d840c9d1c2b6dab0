/*
 * Receives the result of the initialization started in FacebookSdk.init and logs its message. On
 * failure it calls AudienceNetworkAds.initialize once more, without a listener, so a second
 * failure is not reported here.
 */
package ads.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;

final class SdkInitListener
    implements com.facebook.ads.AudienceNetworkAds.InitListener
{
    SdkInitListener()
    {
    }

    @Override
    public void onInitialized(com.facebook.ads.AudienceNetworkAds.InitResult initResult)
    {
        // The retry happens only on a failed result, and the message is logged in both cases.
        if(!initResult.isSuccess()){
            AudienceNetworkAds.initialize(AppStarter.app);
        }
        LogUtils.d("FacebookSDK_initAd onInitialized initResult: " +initResult.getMessage());
    }
}
