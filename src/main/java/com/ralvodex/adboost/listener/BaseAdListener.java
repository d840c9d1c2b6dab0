/*
 * Ad event callbacks: error, load and click must be implemented, while show and close default to
 * no-ops.
 */
package com.ralvodex.adboost.listener;

public abstract class BaseAdListener {
    public abstract void onAdError(String errorMsg);

    public abstract void onAdLoaded();

    public abstract void onAdClicked();

    public void onAdShow() {
    }

    public void onAdClosed() {
    }
}
