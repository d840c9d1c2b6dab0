/*
 * Holds the InterstitialAdView it was built for and calls that view's showMoreAd on every click;
 * the clicked view itself is ignored.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls showMoreAd, identical to MoreClickListener.
 */
class ExitMoreClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            ExitMoreClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.showMoreAd();
            }
        }
