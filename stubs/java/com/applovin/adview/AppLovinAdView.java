/*
 * Stand-in for the AppLovin SDK: the banner view, a placeholder (a solid colour with "AppLovin"). loadNextAd
 * answers on the main looper: adReceived when the SDK was initialised (with its SDK key), failedToReceiveAd
 * otherwise; adDisplayed follows when the loaded view is attached to a window, adHidden when it is taken off,
 * adClicked when it is tapped.
 */
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends RelativeLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAd currentAd;
    private boolean displayReported;

    public AppLovinAdView(AppLovinAdSize adSize, Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x1A, 0x2A, 0x6C));
        TextView label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("AppLovin");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentAd != null && adClickListener != null) {
                    adClickListener.adClicked(currentAd);
                }
            }
        });
    }

    public void setAdLoadListener(AppLovinAdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
        this.adDisplayListener = adDisplayListener;
    }

    public void setAdClickListener(AppLovinAdClickListener adClickListener) {
        this.adClickListener = adClickListener;
    }

    /** The stand-in view has no full-screen or leave-app events to report. */
    public void setAdViewEventListener(AppLovinAdViewEventListener adViewEventListener) {
    }

    public void loadNextAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // In this stub, whether an ad arrives depends only on AppLovinSdk.isInitialized.
                // The real AppLovin view requests an ad from AppLovin's servers and can fail even
                // when the SDK is initialised.
                if (!AppLovinSdk.isInitialized()) {
                    System.out.println("AppLovin(stand-in) banner no fill: SDK not initialized");
                    if (adLoadListener != null) {
                        adLoadListener.failedToReceiveAd(AppLovinAdService.NO_FILL);
                    }
                    return;
                }
                currentAd = new AppLovinAd("banner");
                displayReported = false;
                System.out.println("AppLovin(stand-in) banner loaded");
                if (adLoadListener != null) {
                    adLoadListener.adReceived(currentAd);
                }
                if (isAttachedToWindow()) {
                    reportDisplayed();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportDisplayed();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (displayReported && adDisplayListener != null) {
            displayReported = false;
            adDisplayListener.adHidden(currentAd);
        }
    }

    private void reportDisplayed() {
        if (currentAd != null && !displayReported && adDisplayListener != null) {
            displayReported = true;
            adDisplayListener.adDisplayed(currentAd);
        }
    }
}
