/*
 * Starts the HyBid SDK once per process: it sets COPPA for ages up to 13 and always passes the age
 * as text, then needs a non-empty app token from the manifest meta-data before initializing and
 * setting the interstitial skip offset.
 */
package ad.hybid;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

import net.pubnative.lite.sdk.HyBid;

public class HyBidSdkManager {
    private static boolean initialized = false;
    public static void initialize(){
        if (initialized) {
            return;
        }
        //设置对儿童的明确年龄
        if(AppConfig.userAge <= 13){
            HyBid.setCoppaEnabled(true);
        }
        HyBid.setAge(AppConfig.userAge+"");

        String appToken = AppUtils.getMetaDataInApp(AppStarter.app, "hybid.sdk.apptoken");
        LogUtils.d("HyBidSDK zenratra-bidding, init ad hybidAppToken is: " + appToken);
        if(TextUtils.isEmpty(appToken)){
            return;
        }
        HyBid.initialize(appToken, AppStarter.app);
        HyBid.setInterstitialSkipOffset(10);
        // Set only after a token was found, so a missing token lets a later call try again.
        initialized = true;
    }
}
