package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * Same as CloseClickListener: a click calls onAdClick on the host.
 */
class SkipClickListener implements android.view.View.OnClickListener {
        final InterstitialAdView host;
        SkipClickListener(InterstitialAdView v) { this.host = v; }
        @Override
        public void onClick(View view) {
            host.onAdClick();
        }

}
