package com.ralvodex.adboost.adview;

/**
 * Listener of the exit page (InterstitialAd2): the exit and no buttons come through ExitReceiver.
 */
public abstract class InterstitialAdListener2 extends SelfAdListener {
    /**
     * Invoked when the user chose to quit.
     */
    public abstract void onExit(AdInstance adInstance);

    /**
     * Invoked when the user chose to stay.
     */
    public abstract void onNo(AdInstance adInstance);
}
