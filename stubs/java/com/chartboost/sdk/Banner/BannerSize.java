package com.chartboost.sdk.Banner;

/**
 * Stand-in for the Chartboost SDK's banner sizes (STANDARD is 320x50).
 */
public enum BannerSize {
    STANDARD
}
