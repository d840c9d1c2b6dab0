/*
 * Nothing is drawn and no request is made: the app id is only logged, the signature is ignored,
 * and the consent is kept but only logged.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.Privacy.model.GDPR;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Chartboost SDK (com.chartboost.sdk 8.x): keeps the cached interstitial and
 * rewarded-video locations in memory and answers through the delegate on the main looper. A cache
 * succeeds when the location is not empty; a show reports display (and the reward for a rewarded
 * video), then dismiss ~3 s later.
 */
public final class Chartboost {
    private static final String TAG = "Chartboost";
    private static final long SHOW_MILLIS = 3000;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> cachedInterstitials = new HashSet<>();
    private static final Set<String> cachedRewardedVideos = new HashSet<>();
    private static ChartboostDelegate delegate;
    private static GDPR dataUseConsent;
    private static boolean started;
    /** The location of the full-screen ad on screen, null when none. */
    private static String showing;
    private static boolean showingRewarded;

    private Chartboost() {}

    public static String getSDKVersion() {
        return "8.2.1";
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static void addDataUseConsent(Context context, GDPR consent) {
        dataUseConsent = consent;
        Log.d(TAG, "data use consent: " + consent.getConsent());
    }

    /**
     * Starts the SDK; the delegate hears didInitialize on the main looper.
     */
    public static void startWithAppId(Context context, String appId, String appSignature) {
        Log.d(TAG, "startWithAppId " + appId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                started = true;
                if (delegate != null) {
                    delegate.didInitialize();
                }
            }
        });
    }

    /**
     * Back closes the full-screen ad on screen: true when it did.
     */
    public static boolean onBackPressed() {
        if (showing == null) {
            return false;
        }
        close();
        return true;
    }

    public static boolean hasInterstitial(String location) {
        return cachedInterstitials.contains(location);
    }

    public static void cacheInterstitial(final String location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (location == null || location.isEmpty()) {
                    if (delegate != null) {
                        delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                    }
                    return;
                }
                cachedInterstitials.add(location);
                if (delegate != null) {
                    delegate.didCacheInterstitial(location);
                }
            }
        });
    }

    public static void showInterstitial(String location) {
        show(location, false);
    }

    public static boolean hasRewardedVideo(String location) {
        return cachedRewardedVideos.contains(location);
    }

    public static void cacheRewardedVideo(final String location) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (location == null || location.isEmpty()) {
                    if (delegate != null) {
                        delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                    }
                    return;
                }
                cachedRewardedVideos.add(location);
                if (delegate != null) {
                    delegate.didCacheRewardedVideo(location);
                }
            }
        });
    }

    public static void showRewardedVideo(String location) {
        show(location, true);
    }

    /**
     * Uses up the cached ad of the location, reports its display and closes it ~3 s later.
     */
    private static void show(final String location, final boolean rewarded) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Set<String> cached = rewarded ? cachedRewardedVideos : cachedInterstitials;
                if (!cached.remove(location)) {
                    if (delegate != null) {
                        if (rewarded) {
                            delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                        } else {
                            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                        }
                    }
                    return;
                }
                showing = location;
                showingRewarded = rewarded;
                if (delegate != null) {
                    if (rewarded) {
                        delegate.didDisplayRewardedVideo(location);
                        // The reward is fixed at 1 and is reported at display time, before the
                        // dismiss; the Chartboost SDK reports completion when the video finishes,
                        // with the reward set for the app.
                        delegate.didCompleteRewardedVideo(location, 1);
                    } else {
                        delegate.didDisplayInterstitial(location);
                    }
                }
                // A Chartboost ad stays up until the user closes it; here it closes itself after
                // SHOW_MILLIS unless onBackPressed already closed it, which the check on showing
                // catches.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (location.equals(showing)) {
                            close();
                        }
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    private static void close() {
        String location = showing;
        showing = null;
        if (delegate == null) {
            return;
        }
        if (showingRewarded) {
            delegate.didDismissRewardedVideo(location);
        } else {
            delegate.didDismissInterstitial(location);
        }
    }
}
