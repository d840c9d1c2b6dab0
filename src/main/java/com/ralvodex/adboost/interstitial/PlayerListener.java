/*
 * Passes YouTube player callbacks on to the ad view. When the player is ready it marks the ad as
 * showing and posts play. When the state becomes ENDED it posts stopVideo. Both are posted through
 * BaseAgent.mainHandler.
 */
package com.ralvodex.adboost.interstitial;

import com.zenratra.core.plugin.BaseAgent;
import com.ralvodex.adboost.view.YoutubePlayerView;

class PlayerListener implements YoutubePlayerView.YouTubeListener {
            final InterstitialAdView host;
            PlayerListener(InterstitialAdView v) {
                this.host = v;
            }
                @Override
                public void onReady() {
                    // isShowing is set before play is posted, so a later VideoTimeoutRunnable leaves
                    // the video alone.
                    host.isShowing = true;
                    BaseAgent.mainHandler.post(new PlayVideoRunnable(this));
                }

                @Override
                public void onStateChange(YoutubePlayerView.STATE state) {
                    // Only the ENDED state acts here; every other state is ignored.
                    if (YoutubePlayerView.STATE.ENDED == state) {
                        BaseAgent.mainHandler.post(new VideoEndedRunnable(this));
                    }
                }
            }
