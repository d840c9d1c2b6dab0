/*
 * Shows the video again through the ad view and then makes its close button visible. A null
 * videoCloseBtn is skipped, and the video is still shown.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * Holds the ReplayVideoClickListener and reaches the ad view through host.host.
 */
class ReplayVideoRunnable implements Runnable {
                 final ReplayVideoClickListener host;
                 ReplayVideoRunnable(ReplayVideoClickListener v) { this.host = v; }
                @Override
                public void run() {
                    host.host.showVideo();
                    if (host.host.videoCloseBtn != null)
                        host.host.videoCloseBtn.setVisibility(View.VISIBLE);
                }
            }
