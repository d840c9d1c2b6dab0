/*
 * Holds a static flag that stops repeat initialization of the MBridge SDK. InitStatusListener
 * clears the flag when init fails, so a later call retries.
 */
package mobvista.bidding;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import java.util.Map;

public class MobvistaSdk {

	/**
	 * Set true right after sdk.init is called, before InitStatusListener reports the outcome.
	 */
	public static boolean initialized = false;

	// Initializes the MBridge SDK once, using the app id and key from the manifest meta-data.
	public static void init() {
		if(initialized) {
			return;
		}
		try {
			MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
			int id = AppUtils.getMetaDataByInt(AppStarter.app, "mintegral.sdk.appid");
			String key = AppUtils.getMetaDataInApp(AppStarter.app,"mintegral.sdk.appkey");
			// appId is built from an int, so it is never empty and only the key decides whether
			// init runs.
			String appId = String.valueOf(id);
			LogUtils.d("MobvistaBiddingSDKmobvistaAppId =  "+appId +" mobvistaAppKey = "+ key);
			if(!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(key)){
				Map<String,String> map = sdk.getMBConfigurationMap(appId,key);
				sdk.init(map,AppStarter.app,new InitStatusListener());
				initialized = true;
			}
		} catch(Exception e) {
			e.printStackTrace();
			LogUtils.e("MobvistaBiddingSDK initAd Exception: " + e.getMessage());
		}
	}

}
