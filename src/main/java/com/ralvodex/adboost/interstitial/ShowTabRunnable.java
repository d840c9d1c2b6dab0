package com.ralvodex.adboost.interstitial;

import android.view.View;

class ShowTabRunnable implements Runnable{

    final InterstitialAdView page;

    ShowTabRunnable(InterstitialAdView page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.videoCloseBtn.setVisibility(View.VISIBLE);
    }
}
