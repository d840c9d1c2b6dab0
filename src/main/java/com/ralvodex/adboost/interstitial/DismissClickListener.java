package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * Despite the name, a click calls onAdClick rather than finishActivity.
 */
class DismissClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            DismissClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                host.onAdClick();
            }
        }
