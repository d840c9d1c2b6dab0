/*
 * Connects the Tapjoy SDK once per process using a key read through AppUtils. The static
 * initialized flag guards repeat calls and is set only after Tapjoy.connect returns without
 * throwing, so a failed connect can be retried by calling initSdk again.
 */
package ad.bidding.mediation;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

/**
 * 初始化
 */
public class TapjoySdk {
    private static boolean initialized;
    private static TJConnectListener connectListener = new TapjoyConnectListener();
    public static String sdkKey;

    public static void initSdk(){
        if (initialized) return;   //防止重复初始化
        // The key is looked up under the name tapjoy.sdk.key and kept in sdkKey even when
        // connecting later fails.
        String appSdkKey = AppUtils.getMetaDataInApp(AppStarter.app, "tapjoy.sdk.key");  //apk中获取之后再填入
        sdkKey = appSdkKey;
        try {
            Hashtable<String, Object> flags = new Hashtable<>();
            Tapjoy.connect(AppStarter.app, appSdkKey, flags, connectListener);
            // Marks success as soon as connect returns; the connect listener does not affect this
            // flag.
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("FBTapjoyBiddingSDK initAd is Exception: " + e.getMessage() );
        }
    }
}
