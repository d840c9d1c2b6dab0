/*
 * Stand-in for Facebook Audience Network: the interstitial. loadAd answers on the main looper: loaded when the
 * placement id is not empty, onError (no fill) otherwise. show reports displayed and the impression, then
 * dismissed about 3 s of looper time later. A shown or destroyed ad is invalidated and shows no more.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean adLoaded;
    private boolean invalidated;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public InterstitialAdShowConfigBuilder buildShowAdConfig() {
        return new InterstitialAdShowConfigBuilder();
    }

    public void loadAd(final InterstitialLoadAdConfig config) {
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
                        adListener.onError(InterstitialAd.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill: placement id is empty"));
                    }
                    return;
                }
                adLoaded = true;
                System.out.println("Facebook(stand-in) interstitial loaded: " + placementId
                        + (config.bidPayload != null ? " from bid " + config.bidPayload : ""));
                if (adListener != null) {
                    adListener.onAdLoaded(InterstitialAd.this);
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

    public boolean show(InterstitialShowAdConfig config) {
        if (!adLoaded || invalidated) {
            System.out.println("Facebook(stand-in) interstitial not shown: no loaded ad for " + placementId);
            return false;
        }
        adLoaded = false;
        invalidated = true;
        System.out.println("Facebook(stand-in) interstitial shown: " + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDisplayed(InterstitialAd.this);
                    adListener.onLoggingImpression(InterstitialAd.this);
                }
            }
        });
        // Dismissal is faked 3 s after show in this stub, unlike Audience Network, where it is
        // reported when the user closes the ad.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onInterstitialDismissed(InterstitialAd.this);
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
    public static class InterstitialLoadAdConfig {
        final InterstitialAdListener adListener;
        final String bidPayload;

        InterstitialLoadAdConfig(InterstitialAdListener adListener, String bidPayload) {
            this.adListener = adListener;
            this.bidPayload = bidPayload;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener adListener;
        private String bidPayload;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public InterstitialAdLoadConfigBuilder withBid(String bidPayload) {
            this.bidPayload = bidPayload;
            return this;
        }

        /**
         * The cache flag is ignored in this stub, unlike Audience Network, which uses it to choose
         * what to cache ahead of the show.
         */
        public InterstitialAdLoadConfigBuilder withCacheFlags(CacheFlag cacheFlag) {
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(adListener, bidPayload);
        }
    }

    public static class InterstitialShowAdConfig {
    }

    public static class InterstitialAdShowConfigBuilder {
        public InterstitialShowAdConfig build() {
            return new InterstitialShowAdConfig();
        }
    }
}
