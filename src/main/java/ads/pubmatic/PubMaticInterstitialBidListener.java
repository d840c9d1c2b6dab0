package ads.pubmatic;

import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

/**
 * Keeps a reference to the interstitial that registered it for bid events.
 */
class PubMaticInterstitialBidListener implements POBBidEventListener {
    final PubMaticInterstitial owner;
    PubMaticInterstitialBidListener(PubMaticInterstitial owner) {
        this.owner = owner;
    }
    }
