/*
 * Forwards Facebook banner AdListener events to FacebookBannerAd and its listener. A successful
 * load also clears the owner's reloadOnLoad, so later onLoaded calls do nothing until reload()
 * sets it again.
 */
package ads.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class BannerListenerAdapter
        implements AdListener
    {

        public void onAdClicked(Ad ad)
        {
            owner.listener.onAdClicked(owner.ad);
        }

        public void onAdLoaded(Ad ad)
        {
            owner.loaded = true;
            // This stops the next onLoaded from building and loading a second AdView.
            owner.reloadOnLoad = false;
            owner.loading = false;

            owner.listener.onAdLoadSucceeded(owner.ad);
        }

        public void onError(Ad ad, AdError adError)
        {
            owner.loaded = false;
            owner.loading = false;
            // The message is the error code and the error message joined by a space.
            owner.listener.onAdError(owner.ad,adError.getErrorCode() + " " + adError.getErrorMessage(),null);
        }

        /**
         * Impressions are not forwarded to the listener.
         */
        public void onLoggingImpression(Ad ad)
        {
        }

        BannerListenerAdapter(FacebookBannerAd facebookbannerad)
        {
            owner = facebookbannerad;
        }

        final FacebookBannerAd owner;
    }
