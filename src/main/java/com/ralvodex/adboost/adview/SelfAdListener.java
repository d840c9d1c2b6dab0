package com.ralvodex.adboost.adview;

import android.view.View;

import com.ralvodex.adboost.AdError;

/**
 * Only onAdFailed and onAdClicked must be implemented. The other callbacks default to doing
 * nothing.
 */
public abstract class SelfAdListener {
    /**
     * Invoked when ad has failed loading.
     */
    public abstract void onAdFailed(AdInstance adInstance, AdError error);

    /**
     * Invoked when ad has finished loading so that it is ready for displaying.
     */
    public void onAdLoaded(AdInstance adInstance) {
    }

    /**
     * Invoked when ad has shown to the user.
     */
    public void onAdShow(AdInstance adInstance) {
    }

    /**
     * Invoked when ad has been clicked by the user.
     */
    public abstract void onAdClicked(AdInstance adInstance);

    /**
     * Invoked when ad has been closed by the user.
     */
    public void onAdClose(AdInstance adInstance) {
    }

    /**
     * Called on the main thread with a view that has no parent, ready to be added to a container.
     */
    public void onAdViewAttached(AdInstance adInstance, View view){

    }
}
