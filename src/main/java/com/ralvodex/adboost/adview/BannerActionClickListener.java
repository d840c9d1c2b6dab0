/*
 * Tap handler for a banner's action button; like the whole-view handler, it forwards to
 * SelfAdView.handleClick.
 */
package com.ralvodex.adboost.adview;

import android.view.View;

class BannerActionClickListener implements View.OnClickListener {
  final SelfAdView selfAdView;

  BannerActionClickListener(SelfAdView selfAdView) {
    this.selfAdView = selfAdView;
  }

  @Override
  public void onClick(View view) {
    this.selfAdView.handleClick();
  }
}
