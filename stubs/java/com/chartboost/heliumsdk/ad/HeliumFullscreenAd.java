package com.chartboost.heliumsdk.ad;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Helium SDK's full-screen ad: the load answers on the main looper, loaded when
 * the placement is not empty; show reports shown (and the reward for a rewarded ad), then closed
 * ~3 s later.
 */
abstract class HeliumFullscreenAd {
    private static final long SHOW_MILLIS = 3000;
    static final int NO_FILL = 1;
    final Handler handler = new Handler(Looper.getMainLooper());
    final String placementName;
    private boolean loaded;

    HeliumFullscreenAd(String placementName) {
        this.placementName = placementName;
    }

    abstract void didCache(HeliumAdError error);

    abstract void didShow(HeliumAdError error);

    abstract void didClose();

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = placementName != null && !placementName.isEmpty();
                didCache(loaded ? null : new HeliumAdError("No placement name", NO_FILL));
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!loaded) {
                    didShow(new HeliumAdError("No ad loaded", NO_FILL));
                    return;
                }
                loaded = false;
                didShow(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        didClose();
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    public boolean clearLoaded() {
        boolean was = loaded;
        loaded = false;
        return was;
    }

    public boolean readyToShow() {
        return loaded;
    }
}
