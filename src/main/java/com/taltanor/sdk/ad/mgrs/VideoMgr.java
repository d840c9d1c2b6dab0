/*
 * Singleton that forwards video calls, on the caller's thread, to the first registered source,
 * which createVideo picks. Until createVideo finds a source, hasVideo returns false and load and
 * both play calls do nothing.
 */
package com.taltanor.sdk.ad.mgrs;

import android.app.Activity;

import com.taltanor.sdk.ad.able.AdBaseMgr;
import com.taltanor.sdk.ad.ads.AdBaseVideo;

public class VideoMgr extends AdBaseMgr {
    private static VideoMgr inst = null;

    public static VideoMgr getInstance() {
        if (inst == null) {
            inst = new VideoMgr();
        }
        return inst;
    }

    /**
     * Package-private, unlike the other managers' current-ad fields; null until createVideo runs.
     */
    AdBaseVideo curVideo;

    public void createVideo() {
        curVideo = getFirst();
        if (curVideo != null) {
            curVideo.createVideo();
        }
    }

    public boolean hasVideo() {
        if (curVideo != null) {
            return curVideo.hasVideo();
        }
        return false;
    }

    @Override
    public void initAd(Activity act) {
        // Only delegates, so every registered source still gets the Activity.
        super.initAd(act);
    }

    public void loadVideo() {
        if (curVideo != null) {
            curVideo.loadVideo();
        }
    }

    public void playVideo() {
        if (curVideo != null) {
            curVideo.playVideo();
        }
    }

    public void playVideo(String loc) {
        if (curVideo != null) {
            curVideo.playVideo(loc);
        }
    }
}
