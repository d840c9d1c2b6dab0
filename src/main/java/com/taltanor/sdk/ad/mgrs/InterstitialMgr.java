/*
 * Singleton that forwards interstitial calls to the first registered source, which
 * createInterstitial picks. Unlike BannerMgr it calls straight through on the caller's thread.
 * Before createInterstitial finds a source, load and show do nothing and hasInterstitial returns
 * false.
 */
package com.taltanor.sdk.ad.mgrs;

import com.taltanor.sdk.ad.able.AdBaseMgr;
import com.taltanor.sdk.ad.ads.AdBaseInterstitial;

public class InterstitialMgr extends AdBaseMgr {
    private static InterstitialMgr inst = null;

    public static InterstitialMgr getInstance() {
        if (inst == null) {
            inst = new InterstitialMgr();
        }
        return inst;
    }

    private AdBaseInterstitial curInterst;

    public void createInterstitial() {
        // The source is chosen when this runs, so with an empty list curInterst becomes null.
        curInterst = getFirst();
        if (curInterst != null) {
            curInterst.createInterstital();
        }
    }

    public boolean hasInterstitial() {
        if(curInterst != null)    {
            return curInterst.hasInterstital();
        }
        return false;
    }

    public void loadInterstitial() {
        if (curInterst != null) {
            curInterst.loadInterstital();
        }
    }

    public void showInterstitial() {
        if (curInterst != null) {
            curInterst.showInterstital();
        }
    }
}
