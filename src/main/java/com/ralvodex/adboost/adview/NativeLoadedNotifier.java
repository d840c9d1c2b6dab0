/*
 * Runs on the main handler once a native view is built: detaches the view from any current parent,
 * then hands it to the listener.
 */
package com.ralvodex.adboost.adview;

import android.view.ViewGroup;

class NativeLoadedNotifier implements Runnable {
    final SelfNativeAd owner;

    NativeLoadedNotifier(SelfNativeAd owner) {
        this.owner = owner;
    }

    public void run() {
        ViewGroup parent = (ViewGroup) this.owner.view.getParent();
        if (parent != null) {
            parent.removeView(this.owner.view);
        }
        this.owner.listener.onAdViewAttached(this.owner, this.owner.view);
    }
}
