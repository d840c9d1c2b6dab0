/*
 * Forwards Facebook rewarded-video callbacks to FacebookRewardedVideoAd, keeping its loaded and
 * loading flags and notifying its listener. A logged impression counts as the show and clears
 * loaded. Completion always sends onAdViewEnd, and sends onRewarded only when the owner's autoShow
 * is set.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

class RewardedListenerAdapter
        implements RewardedVideoAdListener
    {

        public void onAdClicked(Ad ad)
        {
            owner.listener.onAdClicked(owner.ad);
        }

        public void onAdLoaded(Ad ad)
        {
            owner.loading = false;
            // Only a non-null rewardedVideoAd is required. If it is null, loading is cleared but
            // no listener event is sent.
            if(owner.rewardedVideoAd != null ){
                owner.loaded = true;
                owner.listener.onAdLoadSucceeded(owner.ad);
            }
        }


        public void onError(Ad ad, AdError adError)
        {
            owner.loaded = false;
            owner.loading = false;
            owner.listener.onAdError(owner.ad,adError.getErrorCode() + " " + adError.getErrorMessage(),null);
        }

        public void onLoggingImpression(Ad ad)
        {
            owner.listener.onAdShow(owner.ad);
            // Clearing loaded after the impression means the shown video no longer counts as
            // loaded.
            owner.loaded = false;
        }

        public void onRewardedVideoClosed()
        {

            owner.listener.onAdClosed(owner.ad);
        }

        public void onRewardedVideoCompleted()
        {
            // onAdViewEnd goes out on every completion, before any reward.
            owner.listener.onAdViewEnd(owner.ad);
            // autoShow is the owner's field from PageAdapterAutoShow, and when it is false no
            // onRewarded is sent.
            if(owner.autoShow){
                owner.listener.onRewarded(owner.ad);
            }

        }

        RewardedListenerAdapter(FacebookRewardedVideoAd facebookrewardedvideoad)
        {
            owner = facebookrewardedvideoad;
        }

        final FacebookRewardedVideoAd owner;
    }
