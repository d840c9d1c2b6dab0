/*
 * Contract for a video source; VideoMgr forwards to these, and playVideo has a variant taking a
 * loc string.
 */
package com.taltanor.sdk.ad.ads;

import com.taltanor.sdk.ad.able.AdBase;

public abstract class AdBaseVideo extends AdBase {
    public abstract void createVideo();
    public abstract boolean hasVideo();
    public abstract void loadVideo();
    public abstract void playVideo();
    public abstract void playVideo(String loc);
}
