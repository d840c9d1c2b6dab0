/*
 * Stand-in for the AppLovin SDK: hears an ad's video start and end (with the percent viewed and whether it was
 * fully watched).
 */
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {

    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
