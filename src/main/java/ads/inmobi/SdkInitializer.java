/*
 * Starts the InMobi SDK with the app id from AdConfigService and a consent object built from
 * AppConfig flags. The initialized flag is set only by SdkInitListener when its callback reports
 * success. Until that callback arrives, further calls pass the guard and call InMobiSdk.init
 * again.
 */
package ads.inmobi;

import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

import ads.config.AdConfigService;

public class SdkInitializer {


    public static boolean initialized;

    public static void init(){
        try {

            if (initialized){
                return;
            }


            // Consent is reported only when the policy was accepted and GDPR was confirmed.
            // Otherwise "0" and false are sent.
            String gdpr = "0";
            boolean gdprConsentAvailable = false;
            if (AppConfig.agreePolicy && AppConfig.gdprConfirmed){
                gdpr = "1";
                gdprConsentAvailable = true;
            }

            JSONObject consentObject = new JSONObject();
            consentObject.put("gdpr",gdpr);
            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, gdprConsentAvailable);

            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            String id = AdConfigService.getInstance().inmobiAppId;

            // An empty or null id skips init. initialized stays false, so the next adapter that
            // checks it will retry.
            if (!TextUtils.isEmpty(id)){
                InMobiSdk.init(BaseAgent.currentActivity , id, consentObject, new SdkInitListener());
                LogUtils.d("InMoBiAdSdk init appId:" + id + " gdpr:" + gdpr + " gdprAvailable:" + gdprConsentAvailable);
            }else {
                LogUtils.d("InMoBiAdSdk un init appId is empty:"+id);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }catch (NullPointerException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("InMoBiAdSdk initAd Exception: "+e.getMessage());
        }
    }

}
