/*
 * Click listener for an interstitial page's close button; a click hands off to that page's
 * finishActivity.
 */
package com.ralvodex.adboost.interstitial;

import android.view.View;

class CloseButtonClickListener implements View.OnClickListener{

    final InterstitialAdView page;

    CloseButtonClickListener(InterstitialAdView page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finishActivity();
    }
}
