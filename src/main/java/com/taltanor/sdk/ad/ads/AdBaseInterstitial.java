/*
 * Contract for an interstitial source; InterstitialMgr forwards its calls to these methods on the
 * caller's own thread, with no thread switch.
 */
package com.taltanor.sdk.ad.ads;

import com.taltanor.sdk.ad.able.AdBase;

public abstract class AdBaseInterstitial extends AdBase {
    public abstract void createInterstital();
    public abstract void destroyInterstital();
    public abstract boolean hasInterstital();
    public abstract void loadInterstital();
    public abstract void showInterstital();
}
