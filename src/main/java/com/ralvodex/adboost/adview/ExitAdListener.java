package com.ralvodex.adboost.adview;

/**
 * Listener of the exit page (ExitAd): the exit and no buttons come through ExitReceiver.
 */
public abstract class ExitAdListener extends SelfAdListener {
    /**
     * Invoked when the user chose to quit.
     */
    public abstract void onExit(AdInstance adInstance);

    /**
     * Invoked when the user chose to stay.
     */
    public abstract void onNo(AdInstance adInstance);
}
