/*
 * Stand-in for Pangle's TTRewardVideoAd: a show reports the ad shown, then about 3 s of looper time
 * later the video's end, the verified reward and the close. An ad shows once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The activity and scene arguments are ignored and nothing is drawn; every show ends in a
 * completed video and a verified reward of amount 0 with an empty name, never a skip or video
 * error.
 */
public class TTRewardVideoAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(String codeId) {
        this.codeId = codeId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String customScene) {
        if (shown) {
            System.out.println("Pangle(stand-in) reward video " + codeId + " was already shown");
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
                    listener.onRewardVerify(true, 0, "", 0, "");
                    listener.onAdClose();
                }
            }
        }, 3000);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onVideoError(int code, int extra);
    }
}
