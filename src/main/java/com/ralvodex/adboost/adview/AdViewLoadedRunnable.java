/*
 * Posted by SelfAdView after it builds its view: removes the view from any parent, then passes it
 * to onAdViewAttached. The listener must be non-null when this runs.
 */
package com.ralvodex.adboost.adview;

import android.view.ViewGroup;
import android.view.ViewParent;

class AdViewLoadedRunnable implements Runnable {
  final SelfAdView selfAdView;

  AdViewLoadedRunnable(SelfAdView selfAdView) {
    this.selfAdView = selfAdView;
  }

  @Override
  public void run() {
    ViewParent parent = this.selfAdView.adView.getParent();
    if (parent != null) {
      ((ViewGroup) parent).removeView(this.selfAdView.adView);
    }
    this.selfAdView.listener.onAdViewAttached(selfAdView, selfAdView.adView);
  }
}
