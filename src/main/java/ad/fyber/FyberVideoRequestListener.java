package ad.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullScreenAdRewardedListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;

/**
 * Receives the Fyber request result for one video adapter. On success, loaded and loading are set
 * before the host is notified. It also hears the shown video's events and its reward.
 */
class FyberVideoRequestListener implements InneractiveAdSpot.RequestListener, InneractiveFullscreenAdEventsListener, InneractiveFullScreenAdRewardedListener {
    final FyberVideoAd videoAd;
    FyberVideoRequestListener(FyberVideoAd v){
        videoAd = v;
    }
    @Override
    public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
        videoAd.loaded = true;
        videoAd.loading = false;
        videoAd.listener.onAdLoadSucceeded(videoAd.ad);
    }


    @Override
    public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
        videoAd.loaded = false;
        videoAd.loading = false;
        videoAd.listener.onError(videoAd.ad, "FyberVideo request failed: " + inneractiveErrorCode, null);
    }

    @Override
    public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
        videoAd.loaded = false;
        videoAd.listener.onAdShow(videoAd.ad);
    }

    @Override
    public void onAdRewarded(InneractiveAdSpot inneractiveAdSpot) {
        videoAd.listener.onRewarded(videoAd.ad);
    }

    @Override
    public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
        videoAd.listener.onAdClosed(videoAd.ad);
    }
}
