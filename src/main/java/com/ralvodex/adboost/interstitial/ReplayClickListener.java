package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls showMoreAd, exactly as RefreshClickListener does.
 */
class ReplayClickListener implements android.view.View.OnClickListener {
         final InterstitialAdView host;
        ReplayClickListener(InterstitialAdView v) { this.host = v; }
        @Override
        public void onClick(View view) {
            host.showMoreAd();
        }
    }
