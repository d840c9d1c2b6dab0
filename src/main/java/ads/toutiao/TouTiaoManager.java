/*
 * Sets up the ByteDance ad SDK once and splits ad ids into slot ids for the TouTiao adapters. init
 * derives COPPA and GDPR flags from AppConfig and reads the numeric app id from the activity's
 * meta-data. It starts the SDK with these values and sets the shared initialized flag that the
 * adapters check before loading.
 */
package ads.toutiao;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

public class TouTiaoManager {

    public static boolean initialized = false;
    /**
     * Static and only ever raised to 1, so a value set in an earlier init attempt stays for later
     * ones.
     */
    private static int coppa = 0;
    /**
     * Starts at 1 and is lowered to 0 only when both consent flags in AppConfig are true.
     */
    private static int gdpr = 1;

    public static void init(Activity activity) {
        try {

            if(initialized){

                return;
            }

            // userAge is compared as an age. For example, 15 sets coppa to 1, while 16
            // leaves it at 0.
            if(AppConfig.userAge < 16){
                coppa = 1;
            }

            if(AppConfig.agreePolicy&& AppConfig.gdprConfirmed){

                //如果已经同意了服务协议，且也在 GDPR 国家同意了用户隐私政策
                gdpr = 0;
            }

            String appName = AppUtils.getPackageName(activity);
            int app_id = AppUtils.getMetaDataByInt(activity,"bytedance_appid");

            // An app id of 0 or -1 ends init with initialized still false, so the next adapter
            // load calls init again.
            if(app_id==0 || app_id==-1 ){

                LogUtils.d("TouTiaoSDK appid is null or isEmpty.");

                return;
            }
            String appId = String.valueOf(app_id);

            TTAdSdk.init(AppStarter.app, new TTAdConfig.Builder()
                    // 媒体 id
                    .appId(appId)
                    // 媒体名称
                    .appName(appName)
                    .allowShowPageWhenScreenLock(true)
                    // 是否支持多进程，true 支持
                    .supportMultiProcess(false)
                    //使用COPPA
                    .coppa(coppa)
                    .setGDPR(gdpr)
                    .build());

            initialized = true;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("TouTiaoSDK initAd Exception: " + e.getMessage());
        }
    }

    protected static String parseSlotId(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }

        String[] id = adId.split("_");

        return id.length >= 2 ? id[1] : null;
    }

}
