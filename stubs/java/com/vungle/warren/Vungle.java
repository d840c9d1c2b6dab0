/*
 * Stand-in for the Vungle SDK: init keeps the context (an empty app id is reported as an error);
 * loadAd answers on the main looper with onAdLoad when the placement id is not empty, and the
 * placement can then play once. playAd reports start and viewed, then about 3 s of looper time later
 * the reward and the end (the stand-in can't tell rewarded placements apart, so every play reports
 * it). getNativeAd hands out a placeholder native ad. Also the class AdPlatformChecker probes for
 * "vungle".
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Vungle {

    static final Handler handler = new Handler(Looper.getMainLooper());
    static Context appContext;
    private static final Set<String> loadedPlacements = new HashSet<>();
    private static Consent consent;

    public enum Consent {
        OPTED_IN,
        OPTED_OUT
    }

    public static void init(final String appId, Context context, final InitCallback callback) {
        appContext = context.getApplicationContext();
        System.out.println("Vungle(stand-in) init appId=" + appId + " consent=" + consent);
        if (TextUtils.isEmpty(appId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new VungleException("app id is empty"));
                }
            });
        }
    }

    public static void updateConsentStatus(Consent status, String consentMessageVersion) {
        consent = status;
    }

    public static boolean canPlayAd(String placementId) {
        return loadedPlacements.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(placementId)) {
                    System.out.println("Vungle(stand-in) no ad: placement id is empty");
                    return;
                }
                loadedPlacements.add(placementId);
                callback.onAdLoad(placementId);
            }
        });
    }

    public static void playAd(final String placementId, AdConfig adConfig, final PlayAdCallback callback) {
        if (!loadedPlacements.remove(placementId)) {
            System.out.println("Vungle(stand-in) playAd " + placementId + ": no ad loaded");
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onAdStart(placementId);
                callback.onAdViewed(placementId);
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onAdRewarded(placementId);
                callback.onAdEnd(placementId);
            }
        }, 3000);
    }

    /**
     * Returns null when no ad is loaded for the placement.
     */
    public static VungleNativeAd getNativeAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
        if (!loadedPlacements.remove(placementId)) {
            System.out.println("Vungle(stand-in) getNativeAd " + placementId + ": no ad loaded");
            return null;
        }
        return new VungleNativeAd(placementId, callback);
    }
}
