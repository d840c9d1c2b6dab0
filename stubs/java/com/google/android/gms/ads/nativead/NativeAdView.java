/*
 * Stand-in for Google Mobile Ads (AdMob): the root view of a native ad layout (inflatable from XML). setNativeAd
 * makes a tap on any registered asset view report a click of the ad.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {

    private View headlineView;
    private View iconView;
    private View bodyView;
    private View callToActionView;
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public void setBodyView(View view) {
        this.bodyView = view;
    }

    public void setCallToActionView(View view) {
        this.callToActionView = view;
    }

    public void setMediaView(MediaView view) {
        this.mediaView = view;
    }

    public void setNativeAd(final NativeAd nativeAd) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View view) {
                nativeAd.reportClick();
            }
        };
        for (View view : new View[]{headlineView, iconView, bodyView, callToActionView, mediaView}) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }
}
