/*
 * Listener base that adds onExit and onNo and turns the three inherited abstract ad callbacks into
 * no-ops.
 */
package com.ralvodex.adboost.listener;

public abstract class AdCallback extends BaseAdListener {
    public abstract void onExit();

    public abstract void onNo();

    @Override
    public void onAdError(String errorMsg) {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }
}
