/*
 * Hides GameActivity's static splash image by setting it to GONE, if one was created.
 */
package com.taltanor.activity;

import android.view.View;

final class HideSplashRunnable implements Runnable {
    @Override
    public void run() {
        if (GameActivity.sSplashBgImageView != null) {
            GameActivity.sSplashBgImageView.setVisibility(View.GONE);
        }
    }
}
