/*
 * A tap posts a ReplayVideoRunnable to BaseAgent.mainHandler instead of replaying at once, so
 * showVideo runs later as a message on that handler.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

import com.zenratra.core.plugin.BaseAgent;

class ReplayVideoClickListener implements android.view.View.OnClickListener {
            final InterstitialAdView host;
            ReplayVideoClickListener(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void onClick(View view) {
                BaseAgent.mainHandler.post(new ReplayVideoRunnable(this));
            }
        }
