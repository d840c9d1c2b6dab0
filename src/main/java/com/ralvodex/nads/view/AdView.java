package com.ralvodex.nads.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ad.manager.AdManager;
import ads.config.AdConfigService;
import app.ads.adapter.AdAdapter;
import app.ads.adapter.BannerAdapter;

import com.zenratra.utils.LogUtils;
import com.ralvodex.ads.common.AdSize;
import com.ralvodex.ads.common.AdType;

/**
 * The banner area. While attached to a window it shows the view of the banner adapter the rules
 * choose, and takes the next ready one every AdConfigService.refreshInterval seconds.
 */
public class AdView extends LinearLayout {
    private BannerAdapter adapter;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public AdView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 80 (bottom) or 48 (top); the banner is centred horizontally.
     */
    public void setBannerGravity(int gravity) {
        setGravity(gravity | Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Height of the banner shown, or of a 50 dp banner while none is.
     */
    public int getBannerHeight() {
        View banner = getChildCount() > 0 ? getChildAt(0) : null;
        if (banner != null) {
            if (banner.getHeight() > 0) {
                return banner.getHeight();
            }
            ViewGroup.LayoutParams params = banner.getLayoutParams();
            if (params != null && params.height > 0) {
                return params.height;
            }
        }
        return (int) (50 * AdSize.density);
    }

    /**
     * Fits the banner area to an area of w x h pixels, with the banner centred in it.
     */
    public void fitToArea(int w, int h) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(w, h);
        } else {
            params.width = w;
            params.height = h;
        }
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    /**
     * Puts the view of the next ready banner adapter in, keeping the current banner when none is
     * ready, and plans the next refresh.
     */
    private void refresh() {
        removeCallbacks(refreshTask);
        AdManager manager = AdManager.getInstance();
        AdAdapter ready = manager.getReadyAdapter("banner", "banner");
        if (ready instanceof BannerAdapter) {
            View view = ((BannerAdapter) ready).getView();
            if (view != null) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                removeAllViews();
                addView(view);
                adapter = (BannerAdapter) ready;
                if (adapter.getAd() != null) {
                    adapter.getAd().page = "banner";
                }
                manager.showingAdapters.put(AdType.TYPE_BANNER_HASH, adapter);
                adapter.onAttach();
                LogUtils.d("AdView show banner: " + adapter.getAdType());
            }
        }
        // Fills the slot again for the next refresh.
        manager.cacheAd("banner", "refresh");
        if (AdConfigService.refreshInterval > 0) {
            postDelayed(refreshTask, AdConfigService.refreshInterval * 1000L);
        }
    }
}
