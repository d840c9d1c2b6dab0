/*
 * Stand-in for the Smaato SDK's BannerView: a placeholder view (a solid colour with "Smaato" and the
 * size). loadAd reports loaded on the main looper when the ad space id is not empty; the impression
 * is reported when the loaded view is attached to a window.
 */
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.smaato.sdk.banner.ad.BannerAdSize;

public class BannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView label;
    private EventListener eventListener;
    private boolean loaded;
    private boolean impressionReported;

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x00, 0x96, 0x88));
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setText("Smaato");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * An empty ad space id is only logged here, while the Smaato SDK reports a failed load to the
     * listener. Any other id loads at once, with no network request.
     */
    public void loadAd(final String adSpaceId, final BannerAdSize bannerAdSize) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSpaceId)) {
                    System.out.println("Smaato(stand-in) banner no ad: ad space id is empty");
                    return;
                }
                label.setText("Smaato " + bannerAdSize + " " + adSpaceId);
                loaded = true;
                impressionReported = false;
                if (eventListener != null) {
                    eventListener.onAdLoaded(BannerView.this);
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
        if (loaded && !impressionReported && eventListener != null) {
            impressionReported = true;
            eventListener.onAdImpression(this);
        }
    }

    /**
     * Banner events.
     */
    public interface EventListener {
        void onAdLoaded(BannerView bannerView);

        void onAdImpression(BannerView bannerView);

        /**
         * This stub never calls onAdClicked or onAdTTLExpired.
         */
        void onAdClicked(BannerView bannerView);

        void onAdTTLExpired(BannerView bannerView);
    }
}
