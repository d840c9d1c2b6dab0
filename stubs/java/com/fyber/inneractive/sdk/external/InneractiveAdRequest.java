package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for Fyber Marketplace's ad request: the spot id and its options.
 */
public class InneractiveAdRequest {
    private final String spotId;
    private String keywords;
    private boolean muteVideo;

    public InneractiveAdRequest(String spotId) {
        this.spotId = spotId;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setMuteVideo(boolean mute) {
        muteVideo = mute;
    }
}
