/*
 * Stand-in for Facebook Audience Network: what an interstitial load caches ahead (the stand-in caches nothing).
 */
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
