/*
 * Stand-in for the AppLovin SDK: the ad view sizes.
 */
package com.applovin.sdk;

public class AppLovinAdSize {

    /** 320x50 dp. */
    public static final AppLovinAdSize BANNER = new AppLovinAdSize();

    private AppLovinAdSize() {
    }
}
