/*
 * Starts the ad view's video player when run, reaching the view through the PlayerListener. A null
 * player is skipped.
 */
package com.ralvodex.adboost.interstitial;

class PlayVideoRunnable implements Runnable {
            final PlayerListener host;
            PlayVideoRunnable(PlayerListener v) {
                this.host = v;
            }
                @Override
                public void run() {
                    if (host.host.videoPlayer != null)
                        host.host.videoPlayer.play();
                }
            }
