/*
 * Runs on BaseAgent.mainHandler after AdIconView builds its icon: it frees the icon view from any
 * parent, then passes it to the listener when ad data exists.
 */
package com.ralvodex.adboost.adview;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.zenratra.utils.LogUtils;

class AdIconAttachRunnable implements Runnable {
  final AdIconView adIconView;

  AdIconAttachRunnable(AdIconView iconView) {
    this.adIconView = iconView;
  }

  @Override
  public void run() {
    ViewParent viewParent = this.adIconView.iconView.getParent();
    // An Android view can have only one parent, so it is removed first and the listener can add it
    // to its own container.
    if (viewParent != null) {
      ((ViewGroup) viewParent).removeView(this.adIconView.iconView);
    }
    if (this.adIconView.adData != null) {
      try {
        LogUtils.d("initView==>" + this.adIconView.adData.pkgname);
        // A failure inside the listener's callback is caught here and only logged.
        this.adIconView.listener.onAdViewAttached(this.adIconView, this.adIconView.iconView);
      } catch (Exception e) {
        e.printStackTrace();
        LogUtils.e("initView Exception: " + e.getMessage());
      }
    }
  }
}
