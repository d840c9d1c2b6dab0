/*
 * Fills a container with an ad sized to the container's width and height, read when the task runs,
 * so both are 0 if the container has not been laid out yet. For adType 1 it fetches the page's
 * native ad from NativeAdManager, detaches and fits its view, wraps it in a fixed-size
 * FrameLayout, replaces the container's children and tells AdManager the native ad was shown. For
 * adType 2 it wraps the shared banner from BannerManager the same way and fits it to the area.
 */
package ads.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.manager.AdManager;
import app.ads.adapter.BannerViewAdapter;

import com.zenratra.core.plugin.AppStarter;
import com.zenratra.utils.LogUtils;
import com.ralvodex.nads.view.AdView;

class NativeShowTask implements Runnable {
    final int adType;
    final ViewGroup container;
    final NativeAdManager owner;
    final String page;

    NativeShowTask(NativeAdManager owner, ViewGroup container, int adType, String page) {
        this.owner = owner;
        this.container = container;
        this.adType = adType;
        this.page = page;
    }

    @Override
    public void run() {
        int width;
        int height;
        try {
            width = this.container.getWidth();
            height = this.container.getHeight();
            BannerViewAdapter bva;
            // 1: native ad, 2: banner view
            if (adType == 1) {
                bva = NativeAdManager.getInstance().loadNative(page);
                if (bva == null) {
                    // No native ad for this page: the container keeps its current content.
                    return;
                }
                View view = bva.getView();
                // Detached first because the view may still sit in an earlier wrapper, and addView
                // below would throw.
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }

                bva.setPage(page);
                if (view != null) {
                    NativeAdManager.getInstance().fitViewToScreen(view, width, height);

                    FrameLayout fl = new FrameLayout(AppStarter.app);
                    fl.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    fl.addView(view);
                    container.removeAllViews();
                    container.addView(fl);

                    // The page is set on the ad before onNativeShown, so that call sees it.
                    bva.getAd().page = page;
                    AdManager.getInstance().onNativeShown(bva);
                }
            } else if (adType == 2) {
                AdView bv = BannerManager.getInstance().getBannerView(AppStarter.app);
                if (bv != null) {
                    FrameLayout fl = new FrameLayout(AppStarter.app);
                    fl.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                    fl.addView(bv);

                    bv.fitToArea(width, height);
                    container.removeAllViews();
                    container.addView(fl);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("NativeManager showNative Exception: " + e.getMessage());
        }
    }
}
