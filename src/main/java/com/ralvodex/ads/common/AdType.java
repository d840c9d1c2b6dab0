package com.ralvodex.ads.common;

/**
 * Hash keys of the ad types; each is the hashCode of the type name.
 */
public class AdType {
    public static final int TYPE_INTERSTITIAL_HASH = "interstitial".hashCode();
    public static final int TYPE_VIDEO_HASH = "video".hashCode();
    public static final int TYPE_BANNER_HASH = "banner".hashCode();
    public static final int TYPE_NATIVE_HASH = "native".hashCode();
    public static final int TYPE_SPLASH_HASH = "splash".hashCode();
    public static final int TYPE_REWARDED_INTERSTITIAL_HASH = "rewarded_interstitial".hashCode();
}
