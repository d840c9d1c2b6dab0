/*
 * Forwards clicks anywhere on the native ad's root view to the owning ad's handleClick.
 */
package com.ralvodex.adboost.adview;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final SelfNativeAd owner;

    RootClickListener(SelfNativeAd owner) {
        this.owner = owner;
    }

    /// 点击监听
    public void onClick(View view) {
        this.owner.handleClick();
    }
}
