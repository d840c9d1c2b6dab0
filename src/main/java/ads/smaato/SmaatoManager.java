/*
 * Sets up the Smaato SDK once per process and splits ad ids into slot ids for the Smaato adapters.
 * init reads the publisher id from the app's manifest meta-data and writes privacy values into the
 * default shared preferences. It then starts the SDK with HTTPS only, sets the configured user
 * age, and sets the shared initialized flag that the adapters check.
 */
package ads.smaato;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.smaato.sdk.core.Config;
import com.smaato.sdk.core.SmaatoSdk;

public class SmaatoManager {

    public static boolean initialized = false;

    public static void init() {

        if(initialized){

            LogUtils.d("SmaatoSDK has been initialized.");

            return;
        }
        try {

            String publisherId = AppUtils.getMetaDataInApp(AppStarter.app,
                    "com.smaato.sdk.android.PUBLISHER_ID");

            // A missing or empty publisher id leaves initialized false, so each later onLoaded
            // call tries again.
            if(publisherId==null||publisherId.equals("")){

                LogUtils.d("SmaatoSDK publisherId is null...");

                return;
            }

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppStarter.app);
            SharedPreferences.Editor editor = preferences.edit();



            // Privacy flags stored under the IAB keys in the default preferences
            editor.putString("IABTCF_gdprApplies", "0");

            editor.putString("IABUSPrivacy_String","1YNN");

            // commit writes synchronously, so the values are stored before SmaatoSdk.init runs.
            editor.commit();

            Config config = Config.builder()
                    .setHttpsOnly(true)
                    .build();

            SmaatoSdk.init(AppStarter.app, config, publisherId);

            SmaatoSdk.setAge(AppConfig.userAge);

            initialized = true;

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("SmaatoSDK init Exception: " + e.getMessage());
        }
    }

    protected static String parseSlotId(String adId) {
        if (TextUtils.isEmpty(adId)) {
            return null;
        }

        // For example "smaato_12345" gives "12345". "12345" or "abc_" splits to one element and
        // gives null, since split drops trailing empty strings.
        String[] id = adId.split("_");

        return id.length >= 2 ? id[1] : null;
    }
}
