package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the InMobi SDK's interstitial (also used for rewarded placements). Everything
 * answers on the main looper: a load succeeds when the placement id is positive; the preload
 * manager first fetches a bid of bidPrice, then loads the fetched ad. show() reports will-display,
 * displayed and the unlocked reward, then dismissed ~3 s later.
 */
public class InMobiInterstitial {
    private static final long SHOW_MILLIS = 3000;
    /** The CPM every stand-in bid answers with; tests may change it. */
    public static double bidPrice = 1.0;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private InterstitialAdEventListener listener;
    /** The ad fetched by the preload manager, null until then. */
    private AdMetaInfo fetched;
    /** The loaded ad, null when none is ready. */
    private AdMetaInfo loaded;

    private final PreloadManager preloadManager = new PreloadManager() {
        @Override
        public void preload() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (placementId > 0) {
                        fetched = new AdMetaInfo(bidPrice);
                        listener.onAdFetchSuccessful(InMobiInterstitial.this, fetched);
                    } else {
                        listener.onAdFetchFailed(InMobiInterstitial.this, invalid());
                    }
                }
            });
        }

        @Override
        public void load() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (fetched != null) {
                        loaded = fetched;
                        fetched = null;
                    }
                    // A second load of the ad already loaded answers it again.
                    if (loaded != null) {
                        listener.onAdLoadSucceeded(InMobiInterstitial.this, loaded);
                    } else {
                        listener.onAdLoadFailed(InMobiInterstitial.this,
                                new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
                    }
                }
            });
        }
    };

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public PreloadManager getPreloadManager() {
        return preloadManager;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId > 0) {
                    loaded = new AdMetaInfo(bidPrice);
                    listener.onAdLoadSucceeded(InMobiInterstitial.this, loaded);
                } else {
                    listener.onAdLoadFailed(InMobiInterstitial.this, invalid());
                }
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loaded == null) {
                    listener.onAdDisplayFailed(InMobiInterstitial.this);
                    return;
                }
                AdMetaInfo info = loaded;
                loaded = null;
                listener.onAdWillDisplay(InMobiInterstitial.this);
                listener.onAdDisplayed(InMobiInterstitial.this, info);
                Map<Object, Object> rewards = new HashMap<>();
                rewards.put("reward", 1);
                listener.onRewardsUnlocked(InMobiInterstitial.this, rewards);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed(InMobiInterstitial.this);
                    }
                }, SHOW_MILLIS);
            }
        });
    }

    private static InMobiAdRequestStatus invalid() {
        return new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID);
    }
}
