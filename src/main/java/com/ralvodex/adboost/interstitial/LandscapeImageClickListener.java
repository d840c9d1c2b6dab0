/*
 * Passes every click to onAdClick of the InterstitialAdView given at construction, the same call
 * PortraitImageClickListener makes.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls onAdClick, not finishActivity.
 */
class LandscapeImageClickListener implements android.view.View.OnClickListener {
           final InterstitialAdView host;
            LandscapeImageClickListener(InterstitialAdView v) { this.host = v; }
            @Override
            public void onClick(View view) {
                host.onAdClick();
            }
        }
