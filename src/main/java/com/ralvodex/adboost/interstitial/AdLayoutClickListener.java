package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls onAdClick, like the landscape image, portrait image, yes and exit image listeners.
 */
class AdLayoutClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            AdLayoutClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.onAdClick();
            }
        }
