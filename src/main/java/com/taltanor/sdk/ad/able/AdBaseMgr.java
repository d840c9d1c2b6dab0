/*
 * Keeps an ordered list of ad sources. addAd tags each ad with its type before storing it, and
 * initAd and destroyAds pass the call to every entry in insertion order.
 */
package com.taltanor.sdk.ad.able;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public abstract class AdBaseMgr {
    private List<AdBase> adClasses = new ArrayList<>();

    public void addAd(AdBase ad, AdType type) {
        ad.type = type;
        adClasses.add(ad);
    }

    public void destroyAds() {
        for (AdBase adBase : adClasses) {
            adBase.destroyAd();
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends AdBase> T getFirst() {
        if (adClasses.size() == 0) {
            return null;
        }
        // The cast is unchecked, so the caller's target type must match the class of the ad added
        // first, or a ClassCastException surfaces where the result is assigned.
        return ((T) adClasses.get(0));
    }

    public void initAd(Activity act) {
        for (AdBase adBase : adClasses) {
            adBase.onInit(act);
        }
    }
}
