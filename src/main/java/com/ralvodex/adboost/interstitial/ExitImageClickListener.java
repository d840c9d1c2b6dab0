package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls onAdClick, like the landscape image, portrait image, yes and ad layout listeners.
 */
class ExitImageClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            ExitImageClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.onAdClick();
            }
        }
