package com.ralvodex.adboost.interstitial;

import android.view.View;

class RetryClickListener implements View.OnClickListener{

    final InterstitialAdView page;

    RetryClickListener(InterstitialAdView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finishActivity();
    }
}
