/*
 * Holds an ad source's type, its host Activity set by onInit, and a loaded flag.
 */
package com.taltanor.sdk.ad.able;

import android.app.Activity;

public abstract class AdBase {
    public AdType type;
    protected Activity mActivity;
    protected boolean isLoaded = false;

    public void onInit(Activity act) {
        mActivity = act;
    }

    abstract public void destroyAd();
}
