/*
 * Tap handler for a native ad's action button; like the whole-view handler, it forwards to
 * SelfAdView.handleClick.
 */
package com.ralvodex.adboost.adview;

import android.view.View;

class NativeActionClickListener implements View.OnClickListener {
  final SelfAdView selfAdView;

  NativeActionClickListener(SelfAdView selfAdView) {
    this.selfAdView = selfAdView;
  }

  @Override
  public void onClick(View view) {
    this.selfAdView.handleClick();
  }
}
