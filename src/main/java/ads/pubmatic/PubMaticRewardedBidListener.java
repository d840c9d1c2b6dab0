package ads.pubmatic;

import com.pubmatic.sdk.openwrap.core.POBBidEventListener;

/**
 * Keeps a reference to the rewarded ad that registered it for bid events.
 */
class PubMaticRewardedBidListener implements POBBidEventListener {
    final PubMaticRewardedVideo owner;
    PubMaticRewardedBidListener(PubMaticRewardedVideo owner) {
        this.owner = owner;
    }
    }
