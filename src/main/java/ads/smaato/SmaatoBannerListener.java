/*
 * Receives Smaato banner events and passes them to the owning SmaatoBannerAd, updating its loaded
 * and loading flags and calling its listener.
 */
package ads.smaato;

import androidx.annotation.NonNull;

import com.zenratra.utils.LogUtils;
import com.smaato.sdk.banner.widget.BannerView;

class SmaatoBannerListener implements BannerView.EventListener {

    final SmaatoBannerAd banner;

    SmaatoBannerListener(SmaatoBannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoaded(@NonNull BannerView bannerView) {

        banner.loaded = true;
        banner.loading = false;
        banner.listener.onAdLoadSucceeded(banner.ad);
    }

    @Override
    public void onAdImpression(@NonNull BannerView bannerView) {
        LogUtils.d( "SmaatoBanner is  onAdImpression.");
    }

    @Override
    public void onAdClicked(@NonNull BannerView bannerView) {

        banner.listener.onAdClicked(banner.ad);
    }

    @Override
    public void onAdTTLExpired(@NonNull BannerView bannerView) {

        // An expired ad can no longer be shown, so it is marked not ready and reported through
        // onFailed rather than a separate expiry call.
        banner.loaded = false;
        banner.loading = false;
        banner.listener.onFailed(banner.ad,"SmaatoBanner is  onAdTTLExpired", null);
    }
}
