/*
 * Stand-in for Pangle's TTAdNative: loads answer on the main looper, with an ad when the slot's code
 * id is not empty. The project's load listeners have no error callback and read a null ad as a
 * failed load, so an empty code id answers null.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {

    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public void loadFullScreenVideoAd(final AdSlot adSlot, final FullScreenVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    System.out.println("Pangle(stand-in) full-screen video no ad: code id is empty");
                    listener.onFullScreenVideoAdLoad(null);
                } else {
                    listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(adSlot.getCodeId()));
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    System.out.println("Pangle(stand-in) reward video no ad: code id is empty");
                    listener.onRewardVideoAdLoad(null);
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot.getCodeId()));
                }
            }
        });
    }

    public interface FullScreenVideoAdListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
