/*
 * Stops the video only if onReady has not set isShowing by the time this runs; a ready player
 * keeps playing.
 */
package com.ralvodex.adboost.interstitial;

class VideoTimeoutRunnable implements Runnable {
          final InterstitialAdView host;
            VideoTimeoutRunnable(InterstitialAdView v) { this.host = v; }
            @Override
            public void run() {
                if (! host.isShowing) {
                    host.stopVideo();
                }
            }
        }
