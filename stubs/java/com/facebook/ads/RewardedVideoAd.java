/*
 * Stand-in for Facebook Audience Network: the rewarded video. loadAd answers on the main looper: loaded when the
 * placement id is not empty, onError (no fill) otherwise. show reports the impression, then about 3 s of looper
 * time later the completed video (the reward) and closed. A shown or destroyed ad is invalidated.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RewardedVideoAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private RewardedVideoAdListener adListener;
    private boolean adLoaded;
    private boolean invalidated;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public RewardedVideoAdShowConfigBuilder buildShowAdConfig() {
        return new RewardedVideoAdShowConfigBuilder();
    }

    public void loadAd(final RewardedVideoLoadAdConfig config) {
        adListener = config.adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (invalidated) {
                    return;
                }
                // No ad is fetched over the network in this stub, unlike Audience Network: an
                // empty placement id gives no fill, and any other id loads.
                if (TextUtils.isEmpty(placementId)) {
                    adLoaded = false;
                    if (adListener != null) {
                        adListener.onError(RewardedVideoAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill: placement id is empty"));
                    }
                    return;
                }
                adLoaded = true;
                System.out.println("Facebook(stand-in) rewarded video loaded: " + placementId
                        + (config.bidPayload != null ? " from bid " + config.bidPayload : ""));
                if (adListener != null) {
                    adListener.onAdLoaded(RewardedVideoAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    public boolean show() {
        return show(null);
    }

    public boolean show(RewardedVideoShowAdConfig config) {
        if (!adLoaded || invalidated) {
            System.out.println("Facebook(stand-in) rewarded video not shown: no loaded ad for " + placementId);
            return false;
        }
        adLoaded = false;
        invalidated = true;
        System.out.println("Facebook(stand-in) rewarded video shown: " + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onLoggingImpression(RewardedVideoAd.this);
                }
            }
        });
        // Completion and close are faked 3 s after show in this stub, unlike Audience Network,
        // where completion comes when the video plays to its end and close comes when the user
        // closes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onRewardedVideoCompleted();
                    adListener.onRewardedVideoClosed();
                }
            }
        }, 3000);
        return true;
    }

    /** Drops the ad: nothing more is reported for it. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        adLoaded = false;
        invalidated = true;
        adListener = null;
    }

    /**
     * What a load uses: the listener, and the bid payload when the ad comes from a bid.
     */
    public static class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener adListener;
        final String bidPayload;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener adListener, String bidPayload) {
            this.adListener = adListener;
            this.bidPayload = bidPayload;
        }
    }

    public static class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener adListener;
        private String bidPayload;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public RewardedVideoAdLoadConfigBuilder withBid(String bidPayload) {
            this.bidPayload = bidPayload;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(adListener, bidPayload);
        }
    }

    public static class RewardedVideoShowAdConfig {
    }

    public static class RewardedVideoAdShowConfigBuilder {
        public RewardedVideoShowAdConfig build() {
            return new RewardedVideoShowAdConfig();
        }
    }
}
