/*
 * Tap handler set on the whole native ad view; it forwards to SelfAdView.handleClick to open the
 * ad.
 */
package com.ralvodex.adboost.adview;

import android.view.View;

class NativeViewClickListener implements View.OnClickListener {
  final SelfAdView selfAdView;

  NativeViewClickListener(SelfAdView selfAdView) {
    this.selfAdView = selfAdView;
  }

  @Override
  public void onClick(View view) {
    this.selfAdView.handleClick();
  }
}
