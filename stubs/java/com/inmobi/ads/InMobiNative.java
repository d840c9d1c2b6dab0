package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.NativeAdEventListener;

/**
 * Stand-in for the InMobi SDK's native ad: load() answers on the main looper, ready when the
 * placement id is positive. The primary view is a placeholder (a solid colour with the network's
 * name); the first one handed out reports the impression.
 */
public class InMobiNative {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private final NativeAdEventListener listener;
    private boolean ready;
    private boolean impressed;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = placementId > 0;
                if (ready) {
                    listener.onAdLoadSucceeded(InMobiNative.this, new AdMetaInfo(0));
                } else {
                    listener.onAdLoadFailed(InMobiNative.this,
                            new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID));
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getAdTitle() {
        return "InMobi";
    }

    public String getAdDescription() {
        return "InMobi placement " + placementId;
    }

    public String getAdCtaText() {
        return "Open";
    }

    /**
     * The stand-in has no icon: the URL is empty.
     */
    public String getAdIconUrl() {
        return "";
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        FrameLayout view = new FrameLayout(context);
        StandInView.dress(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width * 9 / 16));
        if (!impressed) {
            impressed = true;
            listener.onAdImpressed(this);
        }
        return view;
    }

    public void reportAdClickAndOpenLandingPage() {
        listener.onAdClicked(this);
    }
}
