/*
 * Stand-in for Pangle's TTFullScreenVideoAd: a show reports the ad shown, then about 3 s of looper
 * time later the video's end and the close. An ad shows once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The activity is ignored and nothing is drawn; onAdShow, then onVideoComplete and onAdClose 3 s
 * later are the only callbacks, never a skip or bar click.
 */
public class TTFullScreenVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown) {
            System.out.println("Pangle(stand-in) full-screen video " + codeId + " was already shown");
            return;
        }
        shown = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onAdClose();
                }
            }
        }, 3000);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
