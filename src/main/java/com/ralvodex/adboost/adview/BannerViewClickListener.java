/*
 * Tap handler set on the whole banner view; it forwards to SelfAdView.handleClick to open the ad.
 */
package com.ralvodex.adboost.adview;

import android.view.View;

class BannerViewClickListener implements View.OnClickListener {
  final SelfAdView selfAdView;

  BannerViewClickListener(SelfAdView selfAdView) {
    this.selfAdView = selfAdView;
  }

  @Override
  public void onClick(View view) {
    this.selfAdView.handleClick();
  }
}
