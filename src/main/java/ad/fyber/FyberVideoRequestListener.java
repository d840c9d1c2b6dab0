/*
 * Routes Inneractive request callbacks to its FyberVideoAd: on success it sets loaded, clears
 * loading and then reports the adapter's ad as loaded; the failure callback changes nothing.
 */
package ad.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;

class FyberVideoRequestListener implements InneractiveAdSpot.RequestListener {
    final FyberVideoAd videoAd;
    FyberVideoRequestListener(FyberVideoAd videoAd){
        this.videoAd = videoAd;
    }
    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        videoAd.loaded = true;
        videoAd.loading = false;
        videoAd.listener.onAdLoadSucceeded(videoAd.ad);
    }


    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {

    }
}
