/*
 * Stand-in for Facebook Audience Network: the global ad settings. It keeps what it is told and logs it.
 */
package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdSettings {

    static final Set<String> testDevices = new LinkedHashSet<>();
    static boolean mixedAudience;

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
        System.out.println("Facebook(stand-in) test device added: " + deviceIdHash);
    }

    public static void setMixedAudience(boolean isMixedAudience) {
        mixedAudience = isMixedAudience;
        System.out.println("Facebook(stand-in) mixed audience: " + isMixedAudience);
    }
}
