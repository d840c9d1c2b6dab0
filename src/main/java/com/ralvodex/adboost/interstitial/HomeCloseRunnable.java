/*
 * Finishes the host activity when run. It does nothing if the activity is null or already
 * finishing, so a late post does not finish it twice.
 */
package com.ralvodex.adboost.interstitial;

import com.zenratra.utils.LogUtils;

class HomeCloseRunnable implements Runnable {
            final InterstitialAdView host;
            HomeCloseRunnable(InterstitialAdView v) {
                this.host = v;
            }
            @Override
            public void run() {
                try {
                    if (host.activity != null && ! host.activity.isFinishing()) {
                        host.finishActivity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e(e.getMessage());
                }
            }
        }
