/*
 * Does nothing on click. A view given this listener still becomes clickable and takes the tap.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

class NoopClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            NoopClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {}
        }
