/*
 * Forwards each click to finishActivity of the InterstitialAdView given at construction, and keeps
 * no state besides that reference.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click only calls finishActivity. No intent starts here.
 */
class InterstitialNoClickListener implements android.view.View.OnClickListener {
            /**
             * The view whose finishActivity every click calls; it is fixed when the listener is
             * built.
             */
            final InterstitialAdView host;

            InterstitialNoClickListener(InterstitialAdView v) {
                this.host = v;
            }

            @Override
            public void onClick(View view) {
                host.finishActivity();
            }
        }
