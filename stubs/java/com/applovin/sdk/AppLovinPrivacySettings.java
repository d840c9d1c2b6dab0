/*
 * Stand-in for the AppLovin SDK: the privacy settings. It keeps what it is told and logs it.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {

    static boolean ageRestrictedUser;
    static boolean hasUserConsent;

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        ageRestrictedUser = isAgeRestrictedUser;
        System.out.println("AppLovin(stand-in) age restricted user: " + isAgeRestrictedUser);
    }

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
        System.out.println("AppLovin(stand-in) user consent: " + consent);
    }
}
