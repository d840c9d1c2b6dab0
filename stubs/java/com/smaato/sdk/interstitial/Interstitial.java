/*
 * Stand-in for the Smaato SDK's Interstitial: loadAd answers on the main looper, with an ad when the
 * ad space id is not empty and INVALID_REQUEST otherwise.
 */
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Interstitial {

    public static void loadAd(final String adSpaceId, final EventListener eventListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSpaceId)) {
                    eventListener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.INVALID_REQUEST));
                } else {
                    eventListener.onAdLoaded(new InterstitialAd(adSpaceId, eventListener));
                }
            }
        });
    }
}
