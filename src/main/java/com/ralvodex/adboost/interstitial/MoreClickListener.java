package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls showMoreAd, exactly as ExitMoreClickListener does.
 */
class MoreClickListener implements android.view.View.OnClickListener {
         final InterstitialAdView host;
        MoreClickListener(InterstitialAdView v) { this.host = v; }
        @Override
        public void onClick(View view) {
            host.showMoreAd();
        }
    }
