/*
 * Stand-in for PubMatic OpenWrap's POBInterstitial: loadAd requests the bid; with a bid event listener
 * set it answers on the main looper with a bid of POBBid.bidPrice when the ad unit id is not
 * empty, a bid failure otherwise. proceedToLoadAd receives the ad on the main looper when the ad
 * unit id is not empty. show reports opened, then
 * about 3 s later the video's end and closed.
 */
package com.pubmatic.sdk.openwrap.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

public class POBInterstitial implements POBBidEvent {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private POBInterstitialListener listener;
    private POBVideoListener videoListener;
    private POBBidEventListener bidEventListener;
    private boolean ready;

    public POBInterstitial(Context context, String publisherId, int profileId, String adUnitId) {
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
    }

    public void setListener(POBInterstitialListener listener) {
        this.listener = listener;
    }

    public void setVideoListener(POBVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void setBidEventListener(POBBidEventListener bidEventListener) {
        this.bidEventListener = bidEventListener;
    }

    /**
     * Requests the bid. With a bid event listener set the bid goes to it and the ad itself is loaded
     * by proceedToLoadAd.
     */
    public void loadAd() {
        System.out.println("PubMatic(stand-in) interstitial bid request " + publisherId + "/" + profileId + "/" + adUnitId);
        if (bidEventListener == null) {
            proceedToLoadAd();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    bidEventListener.onBidFailed(POBInterstitial.this, new POBError(POBError.NO_ADS_AVAILABLE, "ad unit id is empty"));
                } else {
                    bidEventListener.onBidReceived(POBInterstitial.this, new POBBid(POBBid.bidPrice));
                }
            }
        });
    }

    public void proceedToLoadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    System.out.println("PubMatic(stand-in) interstitial no ad: ad unit id is empty");
                    return;
                }
                ready = true;
                if (listener != null) {
                    listener.onAdReceived(POBInterstitial.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            System.out.println("PubMatic(stand-in) interstitial show: not ready");
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened(POBInterstitial.this);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoListener != null) {
                    videoListener.onVideoPlaybackCompleted(POBInterstitial.this);
                }
                if (listener != null) {
                    listener.onAdClosed(POBInterstitial.this);
                }
            }
        }, 3000);
    }

    /**
     * Ad events. Every method does nothing unless overridden.
     */
    public static class POBInterstitialListener {
        public void onAdReceived(POBInterstitial ad) {
        }

        public void onAdOpened(POBInterstitial ad) {
        }

        public void onAdClosed(POBInterstitial ad) {
        }

        public void onAppLeaving(POBInterstitial ad) {
        }

        public void onAdClicked(POBInterstitial ad) {
        }
    }

    /**
     * Video events of a video interstitial.
     */
    public static class POBVideoListener {
        public void onVideoPlaybackCompleted(POBInterstitial ad) {
        }
    }
}
