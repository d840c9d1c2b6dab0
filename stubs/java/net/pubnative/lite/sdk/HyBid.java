/*
 * Unlike HyBid, initialize only logs the token, COPPA flag and age, and nothing is fetched.
 */
package net.pubnative.lite.sdk;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the HyBid SDK (net.pubnative.lite.sdk, Verve): keeps the settings and the app token.
 */
public class HyBid {
    private static final String TAG = "HyBid";
    private static boolean coppaEnabled;
    private static String age;
    private static String appToken;
    private static int interstitialSkipOffset;

    public static void setCoppaEnabled(boolean enabled) {
        coppaEnabled = enabled;
    }

    public static void setAge(String userAge) {
        age = userAge;
    }

    public static void initialize(String token, Application application) {
        appToken = token;
        Log.d(TAG, "initialize " + token + " coppa=" + coppaEnabled + " age=" + age);
    }

    public static void setInterstitialSkipOffset(int seconds) {
        interstitialSkipOffset = seconds;
    }
}
