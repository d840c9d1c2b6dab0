/*
 * Stand-in for Facebook Audience Network: the banner view, a placeholder (a solid colour with "Facebook" and the
 * placement id). loadAd answers on the main looper: loaded when the placement id is not empty, onError (no fill)
 * otherwise. The impression is reported when the loaded view is attached to a window, a click when it is tapped.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final TextView label;
    private AdListener adListener;
    private boolean loaded;
    private boolean impressionReported;

    /**
     * adSize is ignored in this stub, unlike Audience Network, whose banner takes its height from
     * it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(Color.rgb(0x18, 0x77, 0xF2));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("Facebook");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && adListener != null) {
                    adListener.onAdClicked(AdView.this);
                }
            }
        });
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        adListener = config.adListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // No ad is requested over the network in this stub, unlike Audience Network: an
                // empty placement id always gives no fill, and any other id loads on the next
                // looper turn.
                if (TextUtils.isEmpty(placementId)) {
                    loaded = false;
                    if (adListener != null) {
                        adListener.onError(AdView.this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill: placement id is empty"));
                    }
                    return;
                }
                label.setText("Facebook " + placementId);
                loaded = true;
                impressionReported = false;
                if (adListener != null) {
                    adListener.onAdLoaded(AdView.this);
                }
                if (isAttachedToWindow()) {
                    reportImpression();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportImpression();
    }

    private void reportImpression() {
        if (loaded && !impressionReported && adListener != null) {
            impressionReported = true;
            adListener.onLoggingImpression(this);
        }
    }

    /**
     * What a banner load uses: its listener.
     */
    public static class AdViewLoadConfig {
        final AdListener adListener;

        AdViewLoadConfig(AdListener adListener) {
            this.adListener = adListener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener adListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(adListener);
        }
    }
}
