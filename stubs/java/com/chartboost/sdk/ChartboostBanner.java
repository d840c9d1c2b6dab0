package com.chartboost.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.events.ChartboostCacheError;
import com.chartboost.sdk.events.ChartboostCacheEvent;
import com.chartboost.sdk.events.ChartboostClickEvent;
import com.chartboost.sdk.events.ChartboostShowEvent;

/**
 * Stand-in for the Chartboost SDK's ChartboostBanner: a placeholder view (a solid colour with the
 * network's name). cache() answers on the main looper, cached when the location is not empty;
 * show() reports the banner shown, a tap reports a click.
 */
public class ChartboostBanner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String location;
    private final ChartboostBannerListener listener;
    private boolean cached;
    private boolean autoRefresh = true;

    /**
     * The size argument is ignored in this stub, unlike the Chartboost SDK, whose banner takes its
     * dimensions from it.
     */
    public ChartboostBanner(Context context, String location, BannerSize size, ChartboostBannerListener listener) {
        super(context);
        this.location = location;
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x3D, 0x8B, 0x37));
        TextView name = new TextView(context);
        name.setText("Chartboost");
        name.setTextColor(Color.WHITE);
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ChartboostBanner.this.listener != null) {
                    ChartboostBanner.this.listener.onAdClicked(new ChartboostClickEvent(ChartboostBanner.this.location), null);
                }
            }
        });
    }

    public void setAutomaticallyRefreshesContent(boolean refresh) {
        // The flag is stored but never read in this stub, so nothing refreshes, unlike the
        // Chartboost SDK, where it turns automatic content refresh on or off.
        autoRefresh = refresh;
    }

    public boolean isCached() {
        return cached;
    }

    public void cache() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                cached = location != null && !location.isEmpty();
                if (listener != null) {
                    listener.onAdCached(new ChartboostCacheEvent(location),
                            cached ? null : new ChartboostCacheError(ChartboostCacheError.Code.NO_AD_FOUND));
                }
            }
        });
    }

    public void show() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cached && listener != null) {
                    listener.onAdShown(new ChartboostShowEvent(location), null);
                }
            }
        });
    }
}
