package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.VideoAdListener;

/**
 * Stand-in for the Mintegral SDK's interstitial-video listener (the callbacks are in
 * VideoAdListener).
 */
public interface InterstitialVideoListener extends VideoAdListener {
}
