/*
 * Forwards each click to stopVideo of the InterstitialAdView given at construction, without
 * checking that view's state first.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click only calls stopVideo.
 */
class VideoCloseClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            VideoCloseClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.stopVideo();
            }

        }
