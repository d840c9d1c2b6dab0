/*
 * Stand-in for Vungle's AdConfig: the ad size of a request.
 */
package com.vungle.warren;

public class AdConfig {

    private AdSize adSize;

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public enum AdSize {
        BANNER,
        BANNER_LEADERBOARD,
        VUNGLE_MREC
    }
}
