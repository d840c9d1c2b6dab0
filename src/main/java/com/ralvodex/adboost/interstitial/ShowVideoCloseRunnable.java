/*
 * Running it makes the held page's video close button visible, so videoCloseBtn must be set before
 * it runs.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

class ShowVideoCloseRunnable implements Runnable{

    final InterstitialAdView page;

    ShowVideoCloseRunnable(InterstitialAdView page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.videoCloseBtn.setVisibility(View.VISIBLE);
    }
}
