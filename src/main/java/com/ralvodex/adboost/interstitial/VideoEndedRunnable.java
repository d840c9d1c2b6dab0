/*
 * Stops the video on the ad view once the player has reported ENDED, reaching the view through
 * host.host.
 */
package com.ralvodex.adboost.interstitial;

class VideoEndedRunnable implements Runnable {
            final PlayerListener host;
            VideoEndedRunnable(PlayerListener v) {
                this.host = v;
            }
                @Override
                public void run() {
                    host.host.stopVideo();
                }
            }
