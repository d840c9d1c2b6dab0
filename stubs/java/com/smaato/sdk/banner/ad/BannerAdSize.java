/*
 * Stand-in for the Smaato SDK's banner sizes used by the project.
 */
package com.smaato.sdk.banner.ad;

public enum BannerAdSize {
    XX_LARGE_320x50,
    LEADERBOARD_728x90
}
