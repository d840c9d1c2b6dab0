package com.fyber.inneractive.sdk.external;

import android.app.Activity;

/**
 * Stand-in for Fyber Marketplace's full-screen unit controller: show() uses up its ready spot
 * (the stand-in has nothing to display).
 */
public class InneractiveFullscreenUnitController {
    InneractiveAdSpot spot;
    private InneractiveFullscreenVideoContentController contentController;

    public InneractiveFullscreenUnitController() {}

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        contentController = controller;
    }

    public void show(Activity activity) {
        if (spot != null) {
            spot.consume();
        }
    }
}
