package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * A click calls onAdClick, like the close, skip, dismiss and retry listeners.
 */
class CancelClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            CancelClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.onAdClick();
            }
        }
