/*
 * Wraps a SelfAdView in a FrameLayout so the self banner can be placed like any other view. loadAd
 * asks SelfAdView for a banner at the current style. The anonymous SelfAdListener then either
 * swaps the built view in, sets ready and reports onAdLoaded, or clears ready on failure. showAd
 * tells SelfAdView to show and reports onAdShow. Events before setAdListener reach no listener.
 */
package com.ralvodex.adboost;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvodex.adboost.adview.AdInstance;
import com.ralvodex.adboost.adview.SelfAdListener;
import com.ralvodex.adboost.adview.SelfAdView;
import com.ralvodex.adboost.listener.BaseAdListener;

/**
 * The self banner of the mediation ("fineadboost"): holds the banner view SelfAdView builds, at
 * the size set by setAdSize.
 */
public class BannerAdView extends FrameLayout {
    private final SelfAdView selfAdView = new SelfAdView();
    private AdStyle adStyle = AdStyle.BANNER;
    BaseAdListener adListener;
    boolean ready;

    public BannerAdView(Context context) {
        super(context);
        selfAdView.setListener(new SelfAdListener() {
            @Override
            public void onAdFailed(AdInstance adInstance, AdError error) {
                ready = false;
                if (adListener != null) adListener.onAdError(error.toString());
            }

            @Override
            public void onAdClicked(AdInstance adInstance) {
                if (adListener != null) adListener.onAdClicked();
            }

            @Override
            public void onAdViewAttached(AdInstance adInstance, View view) {
                // Clearing first keeps one banner in the frame. For example, BANNER gives 320x50
                // dp in px, and BANNER_FULL gives width -1 (MATCH_PARENT).
                removeAllViews();
                addView(view, new FrameLayout.LayoutParams(adStyle.getWidth(getContext()),
                        adStyle.getHeight(getContext()), android.view.Gravity.CENTER));
                ready = true;
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void setAdListener(BaseAdListener listener) {
        this.adListener = listener;
    }

    public void setAdSize(BannerAdSize size) {
        this.adStyle = size.style;
        selfAdView.setAdStyle(adStyle);
    }

    public void loadAd() {
        // Pushing the style again applies the default BANNER even if setAdSize was never called.
        selfAdView.setAdStyle(adStyle);
        selfAdView.load(getContext());
    }

    public void showAd() {
        selfAdView.show();
        if (adListener != null) adListener.onAdShow();
    }

    /**
     * @return true when a banner view is loaded
     */
    public boolean isReady() {
        return ready;
    }
}
