/*
 * A FrameLayout that hosts the view a SelfNativeAd builds and forwards the ad's events to one
 * BaseAdListener. loadAd starts the build. When the inner ad hands over its view, any earlier
 * child is removed and the new one added before loaded is reported. showAd then reports shown.
 */
package com.ralvodex.adboost;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvodex.adboost.adview.AdInstance;
import com.ralvodex.adboost.adview.SelfAdListener;
import com.ralvodex.adboost.adview.SelfNativeAd;
import com.ralvodex.adboost.listener.BaseAdListener;

/**
 * The self native ad of the mediation ("fineadboost"): holds the view SelfNativeAd builds.
 */
public class NativeAdView extends FrameLayout {
    private final SelfNativeAd nativeAd = new SelfNativeAd();
    BaseAdListener adListener;

    public NativeAdView(Context context) {
        super(context);
        nativeAd.setListener(new SelfAdListener() {
            @Override
            public void onAdFailed(AdInstance adInstance, AdError error) {
                if (adListener != null) adListener.onAdError(error.toString());
            }

            @Override
            public void onAdClicked(AdInstance adInstance) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdViewAttached(AdInstance adInstance, View view) {
                // Clearing first keeps just one ad view when loadAd runs more than once.
                removeAllViews();
                addView(view);
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void setAdListener(BaseAdListener listener) {
        this.adListener = listener;
    }

    public void loadAd() {
        nativeAd.load();
    }

    public void showAd() {
        nativeAd.show();
        // Shown is reported here, not by the inner ad, whether or not a view was ever attached.
        if (adListener != null) adListener.onAdShow();
    }
}
