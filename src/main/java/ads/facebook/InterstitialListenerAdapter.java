/*
 * Forwards Facebook interstitial callbacks to FacebookInterstitialAd, keeping its loaded and
 * loading flags and notifying its listener. A load counts as successful only when the owner's
 * current InterstitialAd reports loaded. Impressions, not display callbacks, are reported as
 * shows.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialListenerAdapter
        implements InterstitialAdListener
    {

        public void onAdClicked(Ad ad)
        {
            owner.listener.onAdClicked(owner.ad);
        }

        public void onAdLoaded(Ad ad)
        {
            owner.loading = false;
            // Success needs the owner's interstitialAd to exist and report loaded.
            if(owner.interstitialAd != null && owner.interstitialAd.isAdLoaded()){
                    owner.loaded = true;
                    owner.listener.onAdLoadSucceeded(owner.ad);
            }else{
                // In that case no listener event is sent, so the host gets neither success nor
                // error for this load.
                owner.loaded  = false;
            }
        }


        public void onError(Ad ad, AdError adError)
        {
            owner.loaded = false;
            owner.loading = false;
            owner.listener.onAdError(owner.ad,adError.getErrorCode() + " " + adError.getErrorMessage(),null);
        }

        /**
         * Display is not forwarded; onLoggingImpression reports the show instead.
         */
        public void onInterstitialDisplayed(Ad ad)
        {
        }

        public void onInterstitialDismissed(Ad ad)
        {
            // Dismissal is forwarded without changing any flags; loaded was already cleared by
            // setPage.
            owner.listener.onAdClosed(owner.ad);
        }

        public void onLoggingImpression(Ad ad)
        {
            // The listener's onAdShow fires on the logged impression.
            owner.listener.onAdShow(owner.ad);
        }


        InterstitialListenerAdapter(FacebookInterstitialAd facebookinterstitialad)
        {
            owner = facebookinterstitialad;
        }

        final FacebookInterstitialAd owner;
    }
