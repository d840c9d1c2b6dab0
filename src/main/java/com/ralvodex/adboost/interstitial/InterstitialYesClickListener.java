/*
 * Forwards each click on the view it is set on to onAdClick of the InterstitialAdView given at
 * construction; it holds no other state.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls onAdClick rather than finishActivity.
 */
class InterstitialYesClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            InterstitialYesClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.onAdClick();
            }
        }
