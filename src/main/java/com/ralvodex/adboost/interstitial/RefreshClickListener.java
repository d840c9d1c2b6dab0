package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls showMoreAd, identical to ReplayClickListener.
 */
class RefreshClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            RefreshClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.showMoreAd();
            }
        }
