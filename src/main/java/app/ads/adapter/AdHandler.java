/*
 * Abstract base for a handler wrapping a PrioritizedAd holder, with active and ready flags and a
 * default listener; subclasses define loading, showing and the loaded and expired checks.
 */
package app.ads.adapter;

import ads.listener.AdsListener;
import ads.model.PrioritizedAd;

public abstract class AdHandler {

    public PrioritizedAd holder;
    public boolean active = false;
    public boolean ready = false;
    public AdsListener listener = new AdsListener();

    public abstract String getAdType();

    public abstract boolean isLoaded();

    public abstract boolean isExpired();

    public abstract void onLoad();

    public abstract void onShow();

    public void onClose() {
    }

    public void onFailed() {
    }

    public void setListener(AdsListener listener) {
        this.listener = listener;
    }
}
