/*
 * Stand-in for Facebook Audience Network: its build constants. VERSION_NAME is the SDK version whose API this
 * stand-in follows (AdManager.checkSdkVersion reads it by reflection in debug mode).
 */
package com.facebook.ads;

public final class BuildConfig {

    public static final String VERSION_NAME = "6.6.0";
}
