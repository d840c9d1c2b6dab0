/*
 * Stand-in for PubMatic OpenWrap's POBRewardedAd: loadAd requests the bid; with a bid event listener
 * set it answers on the main looper with a bid of POBBid.bidPrice when the ad unit id is not
 * empty, a bid failure otherwise. proceedToLoadAd receives the ad on the main looper when the ad
 * unit id is not empty. show reports opened, then
 * about 3 s later the reward and the close.
 */
package com.pubmatic.sdk.rewardedad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pubmatic.sdk.common.POBError;
import com.pubmatic.sdk.openwrap.core.POBBid;
import com.pubmatic.sdk.openwrap.core.POBBidEvent;
import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

public class POBRewardedAd implements POBBidEvent {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String publisherId;
    private final int profileId;
    private final String adUnitId;
    private POBRewardedAdListener listener;
    private POBBidEventListener bidEventListener;
    private boolean ready;

    private POBRewardedAd(String publisherId, int profileId, String adUnitId) {
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.adUnitId = adUnitId;
    }

    public static POBRewardedAd getRewardedAd(Context context, String publisherId, int profileId, String adUnitId) {
        return new POBRewardedAd(publisherId, profileId, adUnitId);
    }

    public void setListener(POBRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setBidEventListener(POBBidEventListener bidEventListener) {
        this.bidEventListener = bidEventListener;
    }

    /**
     * Requests the bid. With a bid event listener set the bid goes to it and the ad itself is loaded
     * by proceedToLoadAd.
     */
    public void loadAd() {
        System.out.println("PubMatic(stand-in) rewarded bid request " + publisherId + "/" + profileId + "/" + adUnitId);
        if (bidEventListener == null) {
            proceedToLoadAd();
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    bidEventListener.onBidFailed(POBRewardedAd.this, new POBError(POBError.NO_ADS_AVAILABLE, "ad unit id is empty"));
                } else {
                    bidEventListener.onBidReceived(POBRewardedAd.this, new POBBid(POBBid.bidPrice));
                }
            }
        });
    }

    public void proceedToLoadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    System.out.println("PubMatic(stand-in) rewarded no ad: ad unit id is empty");
                    return;
                }
                ready = true;
                if (listener != null) {
                    listener.onAdReceived(POBRewardedAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            System.out.println("PubMatic(stand-in) rewarded show: not ready");
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened(POBRewardedAd.this);
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceiveReward(POBRewardedAd.this, new POBReward("coins", 1));
                    listener.onAdClosed(POBRewardedAd.this);
                }
            }
        }, 3000);
    }

    /**
     * Ad events. Every method does nothing unless overridden.
     */
    public static class POBRewardedAdListener {
        public void onAdReceived(POBRewardedAd ad) {
        }

        public void onAdClicked(POBRewardedAd ad) {
        }

        public void onAdOpened(POBRewardedAd ad) {
        }

        public void onAdClosed(POBRewardedAd ad) {
        }

        public void onAdExpired(POBRewardedAd ad) {
        }

        public void onAppLeaving(POBRewardedAd ad) {
        }

        public void onReceiveReward(POBRewardedAd ad, POBReward reward) {
        }
    }
}
