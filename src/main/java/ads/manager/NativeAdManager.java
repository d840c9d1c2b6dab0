/*
 * Shows one native ad at a time over the current activity. onCreate adds a transparent, full-size
 * RelativeLayout to each activity, keyed by the activity's hashCode, and onDestroy detaches it
 * again. showNative takes an adapter from AdCtrlManager, swaps it into currentAd and adds its view
 * to that layout, but does nothing unless onCreate already ran for the activity. hideNative,
 * resumeNative and removeNative all act on currentAd; for VungleNative adapters the VungleNativeAd
 * is also told about visibility or end of display.
 */
package ads.manager;

import android.app.Activity;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ad.manager.AdManager;
import app.ads.adapter.AdAdapter;
import app.ads.adapter.BannerViewAdapter;
import ads.vungle.VungleNative;
import ads.config.AdCtrlManager;
import ads.config.AdMutexHelper;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.ViewUtils;
import com.vungle.warren.VungleNativeAd;
import com.ralvodex.ads.common.AdSize;

/**
 * 原生广告管理器
 * <p>
 * 该类用于管理原生广告的显示和隐藏等操作。
 * <p>
 */
public final class NativeAdManager {

    /**
     * The only ad tracked. Every replacement goes through removeCurrentAd first, so the previous
     * view is detached before a new one is assigned.
     */
    private BannerViewAdapter currentAd;

    // 每个Activity对应的原生广告容器
    private SparseArray<RelativeLayout> layouts = new SparseArray<>(2);

    /**
     * 获取该类的依靠内部类实现的单例.
     *
     * @return Singleton instance of this class.
     */
    public static NativeAdManager getInstance() {
        return NativeAdManager.SingletonHolder.INSTANCE;
    }

    /**
     * Detaches the view and finishes a Vungle native, but does not fire onAdClosed; removeNative
     * does that first.
     */
    private void removeCurrentAd() {
        if (currentAd != null) {
            ViewGroup vg = ((ViewGroup) currentAd.getView());
            if (vg != null && vg.getParent() != null)
                ((ViewGroup) vg.getParent()).removeView(vg);

            if (currentAd instanceof VungleNative) {
                VungleNativeAd va = ((VungleNative) currentAd).nativeAd;
                if (va != null)
                    va.finishDisplayingAd();
            }
        }
        currentAd = null;
    }

    public void postShow(final ViewGroup viewGroup, final int adType, final String page) {
        if (viewGroup != null) {
            // post queues NativeShowTask on the container's UI thread; a null container is
            // ignored.
            viewGroup.post(new NativeShowTask(this, viewGroup, adType, page));
        }
    }

    public void hideNative() {
        // The container is hidden through a task on BaseAgent.currentActivity's UI thread, while
        // the Vungle visibility call runs directly on the calling thread. currentAd is kept, so
        // resumeNative can show the ad again.
        try {
            if (currentAd != null) {
                ViewGroup vg = (ViewGroup) currentAd.getView();
                if (vg != null)
                    BaseAgent.currentActivity
                            .runOnUiThread(new HideContainerTask(this, vg));
                if (currentAd instanceof VungleNative) {
                    VungleNativeAd va = ((VungleNative) currentAd).nativeAd;
                    if (va != null)
                        va.setAdVisibility(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("NativeManager hideNative Exception: " + e.getMessage());
        }
    }

    public void removeNative() {
        try {
            if (currentAd != null) {
                // The listener is told while currentAd still points at the closing ad.
                currentAd.listener.onAdClosed(currentAd.getAd());
            }
            removeCurrentAd();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("NativeManager removeNative Exception: " + e.getMessage());
        }
    }

    public void resumeNative() {
        // Acts only while the view is still attached, so a view removed by removeCurrentAd is not
        // brought back.
        if (currentAd != null && currentAd.getView() != null && currentAd.getView().getParent() != null) {
            currentAd.getView().setVisibility(View.VISIBLE);
            if (currentAd instanceof VungleNative) {
                VungleNativeAd va = ((VungleNative) currentAd).nativeAd;
                if (va != null)
                    va.setAdVisibility(true);
            }
        }
    }

    public void onCreate(Activity activity) {
        int hashCode = activity.hashCode();
        int i = layouts.indexOfKey(hashCode);
        // A second call for the same activity does nothing, because the layout is already
        // registered under its hashCode.
        if (i < 0) {
            RelativeLayout layout = new RelativeLayout(
                    activity.getApplicationContext());
            layout.setBackgroundColor(Color.TRANSPARENT);
            layout.setGravity(Gravity.BOTTOM);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup vg;
            // The overlay goes into android.R.id.content when OverlayPlacement.underContent is set,
            // otherwise into the whole decor view.
            if (com.ralvodex.ads.common.OverlayPlacement.underContent)
                vg = (ViewGroup) activity
                        .findViewById(android.R.id.content);
            else
                vg = (ViewGroup) activity.getWindow().getDecorView();
            vg.addView(layout, params);
            layouts.put(hashCode, layout);
        }
    }

    public void onDestroy(Activity activity) {
        int hashCode = activity.hashCode();
        int i = layouts.indexOfKey(hashCode);
        if (i > -1) {
            RelativeLayout layout = layouts.get(hashCode);
            // Children are cleared before the layout is detached and its key dropped.
            layout.removeAllViews();
            if (layout.getParent() != null)
                ((ViewGroup) layout.getParent()).removeView(layout);

            layouts.remove(hashCode);
        }
    }

    private NativeAdManager() {
        //Reduce Accessibility
    }

    /**
     * SingletonHolder is loaded on the first execution of Singleton.getInstance()
     * or the first access to SingletonHolder.INSTANCE, not before.
     */
    private static class SingletonHolder
    {
        private static final NativeAdManager INSTANCE = new NativeAdManager();
    }

    // 缩放比例
    private static final float SCALE_NATIVE_WIDTH = 320;
    private static final float SCALE_NATIVE_HEIGHT = 250;

    public void showNative(Activity activity, int left, int top, int width, int height, String page) {
        if (activity != null &&
                layouts.indexOfKey(activity.hashCode()) >= 0) {
            AdAdapter adp = AdCtrlManager.getInstance().getAdAdapter("native", page);
            if (adp != null) {
                // currentAd is already replaced when a null view ends the call below.
                removeCurrentAd();
                currentAd = (BannerViewAdapter) adp;
                currentAd.getAd().page = page;
                LogUtils.d("NativeManager showNative name: " + adp.getAd().name + " ," +
                        "type: " + adp.getAd().type + " ," +
                        "page: " + adp.getAd().page + " ," + "will show.");

                View view = currentAd.getView();
                if (view == null)
                    return;

                // A no-op here, since the activity's layout was checked above.
                onCreate(activity);

                RelativeLayout layoutNative = layouts.get(activity.hashCode());
                if (layoutNative == null)
                    return;

                layoutNative.addView(view);
                try {
                    // A placement failure is only logged; the view stays added to the layout.
                    currentAd.placeView(width, height, left, top, page);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.e("NativeManager showNative Exception: " + e.getMessage());
                }

                // onNativeShown is reported whether the mutex check leaves the view visible or
                // gone.
                boolean checkResult = AdMutexHelper.getInstance().checkAdMutex("native", page);
                if (!checkResult)
                    view.setVisibility(View.GONE);
                else
                    view.setVisibility(View.VISIBLE);

                AdManager.getInstance().onNativeShown(currentAd);
            }
        }
    }

    /**
     * Makes the adapter current without attaching its view; the caller has to place it.
     */
    public BannerViewAdapter loadNative(String page) {
        AdAdapter adp = AdCtrlManager.getInstance().getAdAdapter("native", page);
        if (adp != null) {
            removeCurrentAd();
            currentAd = (BannerViewAdapter) adp;
            return currentAd;
        }
        return null;
    }

    /**
     * 原生广告适配屏幕
     */
    public void fitViewToScreen(View v, int screenWidth, int screenHeight) {
        // 根据原始设计分辨率的宽和高计算
        int width = (int) (SCALE_NATIVE_WIDTH * AdSize.density);
        int height = (int) (SCALE_NATIVE_HEIGHT * AdSize.density);

        if (v.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            params.height = height;
        }

        // 原始分辨率比例
        float originRatio = (width * 1f) / (height * 1f);
        // 屏幕比例
        float screenRatio = (screenWidth * 1f) / (screenHeight * 1f);

        // Example: density 2 gives 640x500 px. On a 1080x1920 screen, 1.28 > 0.5625 picks the
        // width scale 1080/640 = 1.6875, with transX = 220 and transY = 710.
        float scale = originRatio < screenRatio ? (screenHeight * 1f) / (height * 1f) : (screenWidth * 1f) / (width * 1f);
        float transX = -((width - screenWidth) / 2f);
        float transY = -((height - screenHeight) / 2f);

        ViewUtils.setTranslationX(v, transX);
        ViewUtils.setTranslationY(v, transY);
        ViewUtils.setScaleX(v, scale);
        ViewUtils.setScaleY(v, scale);
        ViewUtils.setRotation(v, 0);

        // 预加载native广告
        getInstance().preloadNative();
    }

    public void preloadNative() {
        // Asks AdManager to cache a native ad, passing "native" for both arguments.
        AdManager.getInstance().cacheAd("native", "native");
    }
}
