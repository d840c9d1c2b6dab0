/*
 * Stand-in for Unity Ads: initialize succeeds on the main looper when the game id is not empty; load
 * answers there too, loaded when the SDK is initialized and the placement id is not empty. show
 * reports the start, then about 3 s of looper time later the completion (COMPLETED); a placement
 * that isn't loaded reports NOT_READY. Also the class AdPlatformChecker probes for "unityads".
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loadedPlacements = new HashSet<>();
    private static boolean initialized;

    public enum UnityAdsInitializationError {
        INVALID_ARGUMENT
    }

    public enum UnityAdsLoadError {
        INITIALIZE_FAILED,
        INVALID_ARGUMENT
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    /**
     * The context is ignored, testMode is only logged and enablePerPlacementLoad is ignored. No
     * request is made, unlike Unity Ads, which contacts its servers.
     */
    public static void initialize(Context context, final String gameId, boolean testMode, boolean enablePerPlacementLoad,
                                  final IUnityAdsInitializationListener listener) {
        System.out.println("UnityAds(stand-in) initialize gameId=" + gameId + " testMode=" + testMode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(gameId)) {
                    listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "game id is empty");
                    return;
                }
                initialized = true;
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(final String placementId, final IUnityAdsLoadListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INITIALIZE_FAILED, "Unity Ads is not initialized");
                } else if (TextUtils.isEmpty(placementId)) {
                    listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.INVALID_ARGUMENT, "placement id is empty");
                } else {
                    loadedPlacements.add(placementId);
                    listener.onUnityAdsAdLoaded(placementId);
                }
            }
        });
    }

    /**
     * The activity is unused and nothing is displayed. A loaded placement always completes as
     * COMPLETED after a fixed 3 s, so skips and clicks never happen here, unlike Unity Ads.
     */
    public static void show(Activity activity, final String placementId, final IUnityAdsShowListener listener) {
        if (!loadedPlacements.remove(placementId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "placement " + placementId + " is not loaded");
                }
            });
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsShowStart(placementId);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        }, 3000);
    }
}
