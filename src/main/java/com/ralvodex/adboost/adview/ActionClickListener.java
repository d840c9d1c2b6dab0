/*
 * Forwards clicks on the native ad's action button to the owning ad's handleClick.
 */
package com.ralvodex.adboost.adview;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final SelfNativeAd owner;

    ActionClickListener(SelfNativeAd owner) {
        this.owner = owner;
    }

    /// 点击监听
    public void onClick(View view) {
        this.owner.handleClick();
    }
}
