/*
 * Builds the AdMob request that every ad format here loads with, adding network extras for
 * family-directed apps, for users who have not agreed to the policy, and for a configured maximum
 * content rating. getAdRequest builds it once under a class lock and returns that same object
 * afterwards, so the settings read at the first build hold for the life of the process.
 */
package ads.admob;

import android.os.Bundle;
import android.text.TextUtils;

import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.common.RuleMatcher;
import com.zenratra.utils.LogUtils;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.ralvodex.ads.common.AdsGlobalConfig;

public class AdRequestHelper {

    private static AdRequest cachedRequest;

    public static AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Stays null unless a rule needs an extra, so a plain request carries no extras bundle at
        // all.
        Bundle extras = null;

        // 儿童保护定向
        if (RuleMatcher.isDesignedForFamilies()) {
            extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
        }

        if (!AppConfig.agreePolicy) {
            if (extras == null) {
                extras = new Bundle();
            }
            extras.putString("npa", "1");
        }

        LogUtils.d("AdRequestHelper admob_max_rating: " + AdsGlobalConfig.admobMaxRating);
        if (!TextUtils.isEmpty(AdsGlobalConfig.admobMaxRating)) {

            if (extras == null) {
                extras = new Bundle();
            }

            extras.putBoolean("tag_for_under_age_of_consent", true);
            // The rating is upper-cased before it is sent, so a configured "t" goes out as "T".
            extras.putString("max_ad_content_rating", AdsGlobalConfig.admobMaxRating.toUpperCase());
        }

        if (extras != null) {
            return builder
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            return builder.build();
        }
    }

    public static AdRequest getAdRequest() {
        if (cachedRequest == null) {
            synchronized (AdRequestHelper.class) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one request.
                if (cachedRequest == null) {
                    cachedRequest = buildAdRequest();
                }
            }
        }
        return cachedRequest;
    }
}
