package ad.helium;

import com.chartboost.heliumsdk.ad.HeliumInterstitialAdListener;

/**
 * Keeps the owning adapter so Helium interstitial callbacks can reach it.
 */
class HeliumInterstitialListener implements HeliumInterstitialAdListener {
    final HeliumInterstitialAd2 interstitialAd;
    HeliumInterstitialListener(HeliumInterstitialAd2 i){
        interstitialAd = i;
    }
}
