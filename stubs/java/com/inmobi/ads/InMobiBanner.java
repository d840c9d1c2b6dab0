/*
 * A placeholder banner whose load answers on the main looper from the placement id alone, with a
 * bid of 0. The auto-refresh and animation settings are only stored, so it never refreshes or
 * animates.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

/**
 * Stand-in for the InMobi SDK's banner: a placeholder view (a solid colour with the network's
 * name). load() answers on the main looper, loaded when the placement id is positive; a tap
 * reports a click.
 */
public class InMobiBanner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long placementId;
    private BannerAdEventListener listener;
    private boolean autoRefresh = true;
    private AnimationType animationType = AnimationType.ROTATE_HORIZONTAL_AXIS;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        this.placementId = placementId;
        StandInView.dress(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(InMobiBanner.this, new HashMap<Object, Object>());
                }
            }
        });
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void setEnableAutoRefresh(boolean enable) {
        autoRefresh = enable;
    }

    public void setAnimationType(AnimationType type) {
        animationType = type;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (placementId > 0) {
                    listener.onAdLoadSucceeded(InMobiBanner.this, new AdMetaInfo(0));
                } else {
                    listener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.REQUEST_INVALID));
                }
            }
        });
    }

    public enum AnimationType {
        ANIMATION_OFF,
        ROTATE_HORIZONTAL_AXIS
    }
}
