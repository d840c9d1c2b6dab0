/*
 * Stand-in for Google Mobile Ads (AdMob): the banner view. loadAd answers on the main looper: with an ad unit id
 * the view gets a placeholder of the ad size (AdMob blue, "AdMob") and the listener hears onAdLoaded; without one
 * it hears onAdFailedToLoad. A tap on the placeholder reports opened and clicked.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adUnitId)) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Ad unit ID is empty."));
                    }
                    return;
                }
                TextView placeholder = AdActivity.placeholder(getContext(), "AdMob");
                placeholder.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (adListener != null) {
                            adListener.onAdOpened();
                            adListener.onAdClicked();
                        }
                    }
                });
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (adSize != null) {
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    params = new LayoutParams(Math.round(adSize.getWidth() * metrics.density), Math.round(adSize.getHeight() * metrics.density));
                }
                removeAllViews();
                addView(placeholder, params);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    /** Nothing refreshes in the placeholder, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Drops the ad: the placeholder goes and nothing more is reported. */
    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
