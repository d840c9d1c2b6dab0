/*
 * Forwards taps on the icon view to AdIconView.handleClick, which opens the ad and notifies the
 * listener.
 */
package com.ralvodex.adboost.adview;

import android.view.View;

class AdIconClickListener implements View.OnClickListener {
  final AdIconView adIconView;

  AdIconClickListener(AdIconView iconView) {
    this.adIconView = iconView;
  }

  @Override
  public void onClick(View view) {
    this.adIconView.handleClick();
  }
}
