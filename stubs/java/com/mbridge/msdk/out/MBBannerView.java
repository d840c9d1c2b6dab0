package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Mintegral SDK's banner view: a placeholder (a solid colour with the network's
 * name). load() answers on the main looper, loaded when the unit id is not empty; the banner logs
 * its impression when it is put on screen, and a tap reports a click.
 */
public class MBBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BannerSize size;
    private MBridgeIds ids = new MBridgeIds(null, null);
    private BannerAdListener listener;
    private boolean loaded;

    public MBBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x1E, 0x4F, 0xD8));
        TextView name = new TextView(context);
        name.setText("Mintegral");
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(ids);
                }
            }
        });
    }

    public void init(BannerSize bannerSize, String placementId, String unitId) {
        size = bannerSize;
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener bannerAdListener) {
        listener = bannerAdListener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String unitId = ids.getUnitId();
                loaded = unitId != null && !unitId.isEmpty();
                if (listener == null) {
                    return;
                }
                if (loaded) {
                    listener.onLoadSuccessed(ids);
                } else {
                    listener.onLoadFailed(ids, "empty unit id");
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) {
            listener.onLogImpression(ids);
        }
    }
}
