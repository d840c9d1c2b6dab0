/*
 * Stand-in for Google Mobile Ads (AdMob): a native ad's media, with the controller of its (absent) video.
 */
package com.google.android.gms.ads;

public class MediaContent {

    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
