package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * Despite the name, a click only calls stopVideo.
 */
class RefreshAdClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            RefreshAdClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.stopVideo();
            }

        }
