/*
 * Starts the InMobi SDK with the configured bidding app id and a consent object. The success flag
 * is set later by InMobiInitListener's callback.
 */
package ads.inmobi.bidding;

import android.text.TextUtils;

import ads.config.AdConfigService;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * InMobiBidding SDK初始化
 */
public class InMobiSdkInit {
    /**
     * Set only by InMobiInitListener. While it is false, each initInMobi call builds the consent
     * object and calls init again.
     */
    public static boolean initialized = false;

    public static void initInMobi() {
        try {
            if (initialized) return;
            String gdpr="0";
            boolean gdprAvailable=false;
            // Consent counts as given only when the policy was accepted and GDPR was confirmed;
            // otherwise gdpr stays "0" and availability stays false.
            if(AppConfig.agreePolicy&&AppConfig.gdprConfirmed){
                gdpr="1";
                gdprAvailable=true;
            }
            JSONObject consentObject = new JSONObject();
            consentObject.put("gdpr", gdpr);
            consentObject.put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE,gdprAvailable);

            InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
            final String appId = AdConfigService.getInstance().inmobiBiddingAppId;
            // With an empty or null app id the SDK is not started and initialized stays false, so
            // a later call can retry.
            if (!TextUtils.isEmpty(appId)) {
                InMobiSdk.init(BaseAgent.currentActivity, appId, consentObject, new InMobiInitListener());
                LogUtils.d("InMoBiBiddingSDK init appId:" + appId + " gdpr:" + gdpr + " gdprAvailable:" + gdprAvailable);
            } else {
                LogUtils.d("InMoBiBiddingSDK  un init appId is empty:" + appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }  catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("InMoBiBiddingSDK initAd Exception: " + e.getMessage());
        }
    }
}
