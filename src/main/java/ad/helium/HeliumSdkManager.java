/*
 * Starts the Helium SDK once for the whole app, using static state. initialize sets COPPA and GDPR
 * flags from AppConfig, turns on debug mode, reads the app id and signature from manifest
 * meta-data and calls HeliumSdk.start with HeliumSdkInitListener, which sets initialized only on
 * success. The adapters refuse to load until that flag is true, and use getPlacement to turn their
 * ad ids into Helium placements.
 */
package ad.helium;

import android.text.TextUtils;

import com.chartboost.heliumsdk.HeliumSdk;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;

public class HeliumSdkManager {
    //Helium SDK是否已初始化
    public static boolean initialized = false;
    //初始化Helium  chartboost SDK
    public static void initialize(){
        //当正在初始化或已经初始化完成，直接return
        if(initialized){
            LogUtils.d("HeliumSDK Helium SDK is Initializing or is Initialized return.");
            return;
        }
        //设置对儿童的明确年龄
        if(AppConfig.userAge <= 13){
            HeliumSdk.setSubjectToCoppa(true);
        }
        //设置是否同意GDPR
        if(AppConfig.agreePolicy && AppConfig.gdprConfirmed){
            HeliumSdk.setSubjectToGDPR(true);
        }else{
            HeliumSdk.setSubjectToGDPR(false);
        }

        //开启Helium调试模式
        HeliumSdk.setDebugMode(true);
        String chartboostAppId = AppUtils.getMetaDataInApp(AppStarter.app, "ChartboostAppId");
        String chartboostAppSignature = AppUtils.getMetaDataInApp(AppStarter.app, "ChartboostAppSignature");
        if(chartboostAppId == null || chartboostAppSignature == null){
            LogUtils.d("HeliumSDK chartboostAppId or chartboostAppSignature is null.");
            return;
        }
        //初始化Helium HeliumSdk
        try {
            LogUtils.d("HeliumSDK Helium SDK onStart init !");
            HeliumSdk.start(AppStarter.app, chartboostAppId, chartboostAppSignature, new HeliumSdkInitListener());
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(e+" error: "+ e.getMessage());
        }

    }

    public static String getPlacement(String adId){
        String placement = "";
        if(!TextUtils.isEmpty(adId)){
            try {
                // Keeps everything after the first underscore: "helium_abc" gives "abc", "a_b_c"
                // gives "b_c", an id without underscore is returned whole since indexOf gives -1,
                // and "abc_" gives an empty string that callers reject.
                placement = adId.substring(adId.indexOf("_") + 1);
            }catch (Exception e){
                e.printStackTrace();
                LogUtils.e("HeliumSDK getPlacement: "+ e.getMessage());
            }
        }
        return placement;
    }
}
