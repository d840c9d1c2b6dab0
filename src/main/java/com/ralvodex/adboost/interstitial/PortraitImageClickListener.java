package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * Same as LandscapeImageClickListener: a click calls onAdClick on the host.
 */
class PortraitImageClickListener implements android.view.View.OnClickListener {
        final InterstitialAdView host;
        PortraitImageClickListener(InterstitialAdView v) { this.host = v; }
        @Override
        public void onClick(View view) {
            host.onAdClick();
        }

}
