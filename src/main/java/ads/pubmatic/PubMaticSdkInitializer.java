/*
 * Passes app information to the PubMatic OpenWrap SDK once: the first initSdk call sets the store
 * URL from the configured inmobiAppId and registers it, and every later call returns at once
 * because of the static flag.
 */
package ads.pubmatic;

import ads.config.AdConfigService;

import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;

import java.net.MalformedURLException;
import java.net.URL;

public class PubMaticSdkInitializer {

    private static boolean initialized = false;

    public static void initSdk() {
        if (initialized) {
            return;
        }

        POBApplicationInfo applicationInfo = new POBApplicationInfo();
        try {
            applicationInfo.setStoreURL(new URL(AdConfigService.getInstance().inmobiAppId));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        OpenWrapSDK.setApplicationInfo(applicationInfo);


        initialized = true;
    }

}
