/*
 * Demand-only ads are simulated from two in-memory sets of ready instance ids, and init, onPause
 * and onResume only log, so nothing requires init to run first. A load of an empty instance id
 * gives no callback, where the SDK reports a load failure; calls made while no listener is set are
 * dropped.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the IronSource SDK in demand-only mode: keeps the loaded instance ids in memory and
 * answers through the listeners on the main looper. A load succeeds when the instance id is not
 * empty (else nothing answers); a show of a loaded ad reports opened (and the reward for a rewarded
 * video), then closed ~3 s later.
 */
public class IronSource {
    private static final String TAG = "IronSource";
    private static final long SHOW_MILLIS = 3000;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> readyInterstitials = new HashSet<>();
    private static final Set<String> readyRewardedVideos = new HashSet<>();
    private static ISDemandOnlyInterstitialListener interstitialListener;
    private static ISDemandOnlyRewardedVideoListener rewardedVideoListener;

    public enum AD_UNIT {
        REWARDED_VIDEO,
        INTERSTITIAL
    }

    public static void setISDemandOnlyInterstitialListener(ISDemandOnlyInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setISDemandOnlyRewardedVideoListener(ISDemandOnlyRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void initISDemandOnly(Context context, String appKey, AD_UNIT... adUnits) {
        for (AD_UNIT unit : adUnits) {
            Log.d(TAG, "initISDemandOnly " + appKey + " " + unit);
        }
    }

    public static void loadISDemandOnlyInterstitial(Activity activity, final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (interstitialListener == null || isEmpty(instanceId)) {
                    return;
                }
                readyInterstitials.add(instanceId);
                interstitialListener.onInterstitialAdReady(instanceId);
            }
        });
    }

    public static void showISDemandOnlyInterstitial(final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A show of an instance that is not ready is dropped, with no show-failed
                // callback.
                if (interstitialListener == null || !readyInterstitials.remove(instanceId)) {
                    return;
                }
                interstitialListener.onInterstitialAdOpened(instanceId);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialListener.onInterstitialAdClosed(instanceId);
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    public static void loadISDemandOnlyRewardedVideo(Activity activity, final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener == null || isEmpty(instanceId)) {
                    return;
                }
                readyRewardedVideos.add(instanceId);
                rewardedVideoListener.onRewardedVideoAdLoadSuccess(instanceId);
            }
        });
    }

    public static void showISDemandOnlyRewardedVideo(final String instanceId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener == null || !readyRewardedVideos.remove(instanceId)) {
                    return;
                }
                rewardedVideoListener.onRewardedVideoAdOpened(instanceId);
                rewardedVideoListener.onRewardedVideoAdRewarded(instanceId);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardedVideoListener.onRewardedVideoAdClosed(instanceId);
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
