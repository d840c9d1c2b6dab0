package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * Despite the name, a click calls onAdClick, not finishActivity.
 */
class CloseClickListener implements android.view.View.OnClickListener {
           final InterstitialAdView host;
            CloseClickListener(InterstitialAdView v) { this.host = v; }
            @Override
            public void onClick(View view) {
                host.onAdClick();
            }
        }
