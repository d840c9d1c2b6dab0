/*
 * Stand-in for Unity Ads' BuildConfig: the version of the SDK this stand-in takes the place of, read
 * by reflection in AdFacade's debug version check.
 */
package com.unity3d.ads;

public final class BuildConfig {
    public static final String VERSION_NAME = "3.7.2";
}
