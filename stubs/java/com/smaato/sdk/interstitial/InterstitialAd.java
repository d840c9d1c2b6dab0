/*
 * Stand-in for the Smaato SDK's InterstitialAd: showAd reports opened and the impression, then closed
 * about 3 s of looper time later. An ad shows once.
 */
package com.smaato.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adSpaceId;
    private final EventListener eventListener;
    private boolean shown;

    InterstitialAd(String adSpaceId, EventListener eventListener) {
        this.adSpaceId = adSpaceId;
        this.eventListener = eventListener;
    }

    public void showAd(Activity activity) {
        if (shown) {
            System.out.println("Smaato(stand-in) interstitial " + adSpaceId + " was already shown");
            return;
        }
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                eventListener.onAdOpened(InterstitialAd.this);
                eventListener.onAdImpression(InterstitialAd.this);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                eventListener.onAdClosed(InterstitialAd.this);
            }
        }, 3000);
    }
}
