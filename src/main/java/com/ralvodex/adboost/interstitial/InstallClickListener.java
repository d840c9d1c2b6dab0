package com.ralvodex.adboost.interstitial;

import android.view.View;

/**
 * Despite the name, a click only calls finishActivity. No intent starts here.
 */
class InstallClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;

            InstallClickListener(InterstitialAdView v) {
                this.host = v;
            }

            @Override
            public void onClick(View view) {
                host.finishActivity();
            }
        }
