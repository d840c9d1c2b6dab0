package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.VideoAd;

/**
 * Stand-in for the Mintegral SDK's interstitial-video handler (waterfall); see VideoAd.
 */
public class MBInterstitialVideoHandler {
    private final VideoAd ad;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        ad = new VideoAd(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        ad.setListener(listener);
    }

    /**
     * Unlike Mintegral's SDK, nothing is downloaded; a non-empty unit id suffices.
     */
    public void load() {
        ad.load(null, false);
    }

    public boolean isReady() {
        return ad.isReady();
    }

    public void show() {
        ad.show();
    }
}
