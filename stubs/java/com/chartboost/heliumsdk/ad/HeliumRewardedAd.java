package com.chartboost.heliumsdk.ad;

/**
 * Stand-in for the Helium SDK's rewarded ad (see HeliumFullscreenAd): a shown ad reports its
 * reward before it closes.
 */
public class HeliumRewardedAd extends HeliumFullscreenAd {
    private final HeliumRewardedAdListener listener;

    public HeliumRewardedAd(String placementName, HeliumRewardedAdListener listener) {
        super(placementName);
        this.listener = listener;
    }

    @Override
    void didCache(HeliumAdError error) {
        listener.didCache(placementName, error);
    }

    @Override
    void didShow(HeliumAdError error) {
        listener.didShow(placementName, error);
        if (error == null) {
            listener.didReceiveReward(placementName, "1");
        }
    }

    @Override
    void didClose() {
        listener.didClose(placementName, null);
    }
}
